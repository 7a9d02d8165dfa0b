#!/usr/bin/env bash
# Installs what is missing and starts the chat app's local servers: PostgreSQL, parse-server at
# http://localhost:1337/parse and firebase-server at localhost:5000. Makes the one Settings row
# once, and says when both servers answer. Logs go to server/*.log.
set -euo pipefail
cd "$(dirname "$0")"

APP_ID=YOUR_APP_ID          # Manager/Config, debug false
CLIENT_KEY=YOUR_CLIENT_KEY
MASTER_KEY=${PARSE_MASTER_KEY:-local-master-key}
PARSE=http://localhost:1337/parse

compgen -G "/usr/lib/postgresql/*/bin/postgres" >/dev/null || { apt-get update -qq && apt-get install -y -qq postgresql >/dev/null; }
[ -d node_modules/parse-server ] && [ -d node_modules/firebase-server ] || npm install --no-audit --no-fund

version=$(pg_lsclusters -h | awk 'NR==1 {print $1}')
pg_ctlcluster "$version" main start 2>/dev/null || true
until pg_isready -q -h localhost; do sleep 1; done
su postgres -c "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname='chat'\"" | grep -q 1 ||
    su postgres -c "psql -qc \"CREATE ROLE chat LOGIN PASSWORD 'chat'\""
su postgres -c "psql -tAc \"SELECT 1 FROM pg_database WHERE datname='chat'\"" | grep -q 1 ||
    su postgres -c "psql -qc 'CREATE DATABASE chat OWNER chat'"

answers() { curl -s -o /dev/null "$1"; }

if ! answers "$PARSE/health"; then
    nohup node_modules/.bin/parse-server --appId "$APP_ID" --clientKey "$CLIENT_KEY" --masterKey "$MASTER_KEY" \
        --databaseURI postgres://chat:chat@localhost:5432/chat --port 1337 --mountPath /parse \
        --allowClientClassCreation true > parse-server.log 2>&1 &
fi
if ! answers http://localhost:5000/.json; then
    nohup node_modules/.bin/firebase-server -p 5000 -n localhost:5000 -e > firebase-server.log 2>&1 &
fi
for _ in $(seq 60); do
    answers "$PARSE/health" && answers http://localhost:5000/.json && break
    sleep 1
done
answers "$PARSE/health" || { cat parse-server.log; exit 1; }
answers http://localhost:5000/.json || { cat firebase-server.log; exit 1; }

master=(-H "X-Parse-Application-Id: $APP_ID" -H "X-Parse-Master-Key: $MASTER_KEY")
if ! curl -s "${master[@]}" "$PARSE/classes/Settings?limit=1" | grep -q objectId; then
    curl -s "${master[@]}" -H "Content-Type: application/json" -d @settings.json "$PARSE/classes/Settings" >/dev/null
fi
echo "parse-server answers at $PARSE/, firebase-server at http://localhost:5000"
