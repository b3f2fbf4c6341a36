// Stand-in for the app's API server (the real one cannot be had here), for tests and local runs: serves every
// API path from data.json, stand-in auth, tiny HLS playlists (broken.m3u8 fails, so server fallback shows),
// placeholder images and a socket.io viewer counter. Start: node stubs/server.js [port] (default 8787 or env PORT).
const http = require('http');
const { Server } = require('socket.io');
const data = require('./data.json');

const port = Number(process.argv[2] || process.env.PORT || 8787);
const defaults = () => ({ androidVersion: process.env.STUB_ANDROID_VERSION || '2.0.5',
  forceUpdate: /^(1|true)$/.test(process.env.STUB_FORCE_UPDATE || ''), splashAd: true, failHome: false, failVersion: false, failLists: false });
let state = defaults(), requests = [], tokens = 0;
const users = new Map();
// Server id -> [its channel, its index]; a tournament's streams list server ids, one flat detail row each.
const servers = new Map(data.channels.flatMap((ch) => ch.servers.map((s, i) => [s.id, [ch, i]])));

// One 16x16 solid blue-grey PNG serves every image.
const png = Buffer.from('iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGOwyltKEmIY1TCqYfhqAACd400Q4x3eOgAAAABJRU5ErkJggg==', 'base64');
const playlist = '#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXTINF:1.0,\n/streams/seg.ts\n#EXT-X-ENDLIST\n';
const segment = Buffer.from([0x47, 0x1f, 0xff, 0x10, ...Array(184).fill(0xff)]); // one MPEG-TS null packet

function handle(req, res, body) {
  const { pathname: p, searchParams: q } = new URL(req.url, 'http://x');
  const base = `http://${req.headers.host}`, abs = (u) => (u?.startsWith('/') ? base + u : u);
  const send = (code, obj, type = 'application/json') => {
    res.writeHead(code, { 'Content-Type': type });
    res.end(type === 'application/json' ? JSON.stringify(obj) : obj);
  };
  const ok = (d, message = null) => send(200, { success: true, message, data: d });
  const fail = (code, message) => send(code, { success: false, message });

  if (p.startsWith('/streams/')) {
    requests.push({ path: p, referer: req.headers.referer || null, userAgent: req.headers['user-agent'] || null });
    if (p === '/streams/broken.m3u8') return fail(500, 'Stream unavailable');
    if (p.endsWith('.m3u8')) return send(200, playlist, 'application/vnd.apple.mpegurl');
    if (p.endsWith('.ts')) return send(200, segment, 'video/mp2t');
  }
  if (/^\/img\/.+\.png$/.test(p)) return send(200, png, 'image/png');
  if (p.startsWith('/sponsor/')) return send(200, `<!doctype html><h1>Stub sponsor page: ${p.slice(9)}</h1>`, 'text/html');

  const server = (ch, s, i) => ({ id: s.id, channel_id: ch.id, server_name: s.server_name, server_number: i + 1,
    stream_type: 'hls', stream_url: abs(s.stream_url), resolution: s.resolution, priority: s.priority, headers: s.headers });
  const channel = (ch) => ({ ...ch, logo_url: abs(ch.logo_url), servers: ch.servers.map((s, i) => server(ch, s, i)) });
  const tournament = ({ streams, category, ...t }) => {
    const cat = data.categories.find((c) => c.id === category);
    return { ...t, banner_url: abs(`/img/${t.slug}-banner.png`), thumbnail_url: abs(`/img/${t.slug}-thumb.png`),
      category_name: cat.name, category_slug: cat.slug, channel_count: new Set(streams.map((id) => servers.get(id)[0])).size };
  };
  const auth = (email, username) => {
    if (!users.has(email)) users.set(email, { id: users.size + 1, username, email, role: 'user' });
    tokens++;
    return ok({ token: `stub-token-${tokens}`, refresh_token: `stub-refresh-${tokens}`, user: users.get(email) });
  };
  const version = (v, force) => ({ version: v, build: 6, forceUpdate: force, url: `${base}/download`, downloadUrl: null });

  const routes = {
    'POST /_admin/state': () => ok(Object.assign(state, body)),
    'POST /_admin/reset': () => { state = defaults(); requests = []; return ok(state); },
    'GET /_admin/requests': () => ok(requests),
    'POST /_admin/requests/clear': () => { requests = []; return ok(null); },
    'GET /public/home': () => (state.failHome ? fail(500, 'Home unavailable')
      : ok({ tournaments: data.tournaments.filter((t) => t.is_featured === 1).map(tournament) })),
    'GET /public/channels': () => (state.failLists ? fail(500, 'Channels unavailable') : ok(data.channels.map(channel))),
    'GET /public/channels/*': (id) => {
      const ch = data.channels.find((c) => String(c.id) === id || c.slug === id);
      return ch ? ok(channel(ch)) : fail(404, 'Channel not found');
    },
    'GET /public/tournaments': () => (state.failLists ? fail(500, 'Tournaments unavailable') : ok(data.tournaments.filter((t) => !q.get('status') || t.status === q.get('status'))
      .slice(0, Number(q.get('limit') || 50)).map(tournament))),
    'GET /public/tournaments/*': (slug) => {
      const t = data.tournaments.find((x) => x.slug === slug);
      if (!t) return fail(404, 'Tournament not found');
      const rows = t.streams.map((id) => {
        const [ch, i] = servers.get(id);
        return { ...server(ch, ch.servers[i], i), channel_name: ch.name, channel_logo: abs(ch.logo_url), name: ch.name, slug: ch.slug };
      });
      return ok({ id: t.id, name: t.name, slug: t.slug, banner_url: abs(`/img/${t.slug}-banner.png`), channels: rows });
    },
    'GET /public/categories': () =>
      ok([...data.categories].sort((a, b) => a.sort_order - b.sort_order).map((c) => ({ ...c, icon: abs(c.icon) }))),
    'GET /public/search': () => {
      if (state.failSearch) return fail(500, 'Search unavailable');
      const term = (q.get('q') || '').trim().toLowerCase(), has = (s) => s.toLowerCase().includes(term);
      if (!term) return ok({});
      return ok({ results: { tournaments: data.tournaments.map(tournament).filter((t) => has(t.name) || has(t.category_name)),
        channels: data.channels.filter((c) => has(c.name)).map(channel) } });
    },
    'GET /public/ads': () => {
      const place = q.get('placement'), platform = q.get('platform');
      if (place === 'android_splash' && !state.splashAd) return ok([]);
      if (state.emptyAds?.includes(place)) return ok([]); // test switch: these placements serve no ads
      return ok(data.ads.filter((a) => a.placement === place && (!platform || a.platforms.includes(platform)))
        .map(({ platforms, ...a }) => ({ ...a, image_url: abs(a.image_url) ?? null, click_url: abs(a.click_url),
          script_code: a.script_code ?? null })));
    },
    'GET /public/app/version': () => (state.failVersion ? fail(500, 'Version unavailable') : send(200, { windows: version('2.0.5', false),
      android: state.androidVersion ? version(state.androidVersion, !!state.forceUpdate) : undefined })),
    'POST /auth/login': () => (!body.email || String(body.password || '').length < 6
      ? fail(401, 'Invalid credentials') : auth(body.email, users.get(body.email)?.username || String(body.email).split('@')[0])),
    'POST /auth/register': () => (body.username && body.email && body.password
      ? auth(body.email, body.username) : fail(400, 'username, email and password are required')),
    'POST /auth/logout': () => ok(null, 'Logged out'),
    'POST /auth/forgot-password': () => (body.email
      ? ok(null, 'Reset link sent') : fail(400, 'Email is required')),
  };
  const route = `${req.method} ${p.replace(/^\/api\/v1\//, '/')}`, m = route.match(/^(GET \/public\/\w+\/)([^/]+)$/);
  const fn = routes[route] || (m && routes[m[1] + '*']);
  return fn ? fn(m && decodeURIComponent(m[2])) : fail(404, 'Not found');
}

const httpServer = http.createServer((req, res) => {
  let raw = '';
  req.on('data', (c) => (raw += c));
  req.on('end', () => {
    let body;
    try { body = JSON.parse(raw || '{}') || {}; } catch { body = {}; }
    handle(req, res, body);
  });
});

// Viewer counts: stream id (also the room name) -> Set of distinct connection_ids.
const io = new Server(httpServer, { cors: { origin: '*' } });
const viewers = new Map();
io.on('connection', (socket) => {
  let { stream_id: stream, tournament_id: tournament } = socket.handshake.query, conn = null;
  const emitCounts = () => {
    const n = viewers.get(stream)?.size || 0;
    io.to(stream).emit('stream_audience_update', { stream_id: stream, current_viewers: n });
    io.to(stream).emit('tournament_audience_update', { tournament_id: tournament ?? stream, count: n });
  };
  const leave = () => {
    if (conn == null) return;
    viewers.get(stream)?.delete(conn);
    conn = null;
    emitCounts();
    socket.leave(stream);
  };
  socket.on('viewer_connect', (msg = {}) => {
    leave();
    stream = String(msg.stream_id ?? stream);
    tournament = msg.tournament_id ?? tournament;
    conn = msg.connection_id ?? socket.id;
    socket.join(stream);
    if (!viewers.has(stream)) viewers.set(stream, new Set());
    viewers.get(stream).add(conn);
    emitCounts();
  });
  socket.on('heartbeat', () => {});
  socket.on('viewer_disconnect', leave);
  socket.on('disconnect', leave);
});

httpServer.listen(port, '127.0.0.1', () => console.log(`stub API server on http://127.0.0.1:${port}/api/v1/`));
