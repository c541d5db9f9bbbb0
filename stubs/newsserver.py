"""Stand-in for the news server www.newsserver.example, which can't be had here.

Answers each bmtv_*.php script with its rows from news.json, read at each request, and each
picture a row names with the PNG of that name beside this file; anything else is 404. The app
reaches it as its HTTP proxy, so requests come with the whole address and are served by path.
Run: python3 stubs/newsserver.py PORT
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        name = os.path.basename(urlsplit(self.path).path)
        with open(os.path.join(HERE, "news.json"), encoding="utf-8") as f:
            news = json.load(f)
        if name in news:
            self.answer(json.dumps(news[name]).encode("utf-8"), "application/json")
        elif name.endswith(".png") and os.path.isfile(os.path.join(HERE, name)):
            with open(os.path.join(HERE, name), "rb") as f:
                self.answer(f.read(), "image/png")
        else:
            self.send_error(404)

    def answer(self, body, kind):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(("localhost", int(sys.argv[1])), Handler).serve_forever()
