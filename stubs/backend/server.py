#!/usr/bin/env python3
"""Stand-in for the app's RennoRio backend (stores, users, baskets, catalogue search, explore,
wishlist, checkout, Adyen payment relay, purchase history, stamp cards, minimum app version), its
inventory API (under /inventory/) and its OAuth token endpoint (POST /oauth2/token).

Python 3 standard library only. In-memory state seeded from data.json; every reply is computed from
that state and the request. Payment is a billing service: it answers unpaid ("Refused") unless a
test switched authorisation on with POST /_stub/payments/authorise. Test-only control endpoints live
under /_stub/ (see README.md).

Usage: python3 stubs/backend/server.py --port N [--data stubs/backend/data.json]   (N=0: free port)
First stdout line: LISTENING <port>. One log line per request on stderr. Binds 127.0.0.1 only.
"""
import argparse, datetime as dt, html, json, os, re, secrets, struct, sys, threading, time, zlib
from decimal import Decimal, ROUND_HALF_UP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

LOCK = threading.RLock()
CENT = Decimal("0.01")


class ApiError(Exception):
    def __init__(self, code, message, status=None):
        super().__init__(message)
        self.code, self.message = code, message
        self.status = status or {400: "BadRequest", 401: "Unauthorized", 404: "NotFound"}.get(code, "Error")


def money(x):
    return Decimal(x).quantize(CENT, ROUND_HALF_UP)


def dec(x):
    return None if x is None else money(str(x))


def gs1_check(digits):
    total = sum(int(d) * (3 if i % 2 == 0 else 1) for i, d in enumerate(reversed(digits)))
    return str((10 - total % 10) % 10)


def gtin_key(code, tag_type=None):
    """One key per GTIN: EAN-13 and its 14-digit form match; a 12-digit ITF body gets '0' + check."""
    code = re.sub(r"\D", "", code or "")
    if tag_type == "I2of5" and len(code) == 12:
        code = "0" + code + gs1_check("0" + code)
    return code.lstrip("0")


def gs1_fields(text):
    """GS1 element string (DataMatrix) -> {AI: value} for the AIs the app's labels carry."""
    fixed = {"01": 14, "11": 6, "13": 6, "15": 6, "17": 6}
    text = (text or "").replace("]d2", "").lstrip("\x1d")
    out, i = {}, 0
    while i + 2 <= len(text):
        ai = text[i:i + 2]
        if ai in fixed:
            out[ai] = text[i + 2:i + 2 + fixed[ai]]
            i += 2 + fixed[ai]
        elif ai in ("10", "21"):
            end = text.find("\x1d", i + 2)
            end = len(text) if end < 0 else end
            out[ai] = text[i + 2:end]
            i = end
        else:
            break
        while i < len(text) and text[i] == "\x1d":
            i += 1
    return out


def now_iso():
    return dt.datetime.now().strftime("%Y-%m-%dT%H:%M:%S")


def digits8(s):
    d = re.sub(r"\D", "", s or "")
    return d[:8] if len(d) >= 8 else None


def png(rgb, size=16):
    raw = b"".join(b"\x00" + bytes(rgb) * size for _ in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def req(src, name):
    v = (src or {}).get(name)
    if v is None or v == "":
        raise ApiError(400, "Missing parameter " + name)
    return v


# ---------------------------------------------------------------- catalogue search filter (OData subset)
TOKEN = re.compile(r"""\s*(?:(?P<lp>\()|(?P<rp>\))|(?P<op>and|or|not)\b
  |search\.in\(\s*(?P<inf>\w+)\s*,\s*'(?P<inv>(?:[^']|'')*)'\s*(?:,\s*'(?P<ind>(?:[^']|'')*)'\s*)?\)
  |search\.ismatch(?:scoring)?\(\s*'(?P<mt>(?:[^']|'')*)'\s*(?:,\s*'(?P<mf>(?:[^']|'')*)'\s*)?(?:,[^)]*)?\)
  |(?P<anyf>\w+)/any\(\s*(?P<anyv>\w+)\s*:\s*(?P=anyv)/(?P<anysub>\w+)\s+eq\s+'(?P<anyval>(?:[^']|'')*)'\s*\)
  |(?P<cf>\w+)\s+(?P<cop>eq|ne|gt|ge|lt|le)\s+(?:'(?P<cs>(?:[^']|'')*)'|(?P<cn>[\w.+-]+)))""", re.X | re.I)
SEARCHABLE = ["title", "description", "articleno", "variantno", "colorname"]


def parse_filter(text):
    """Returns f(doc) -> (matches, score) for Filter strings as the app builds them."""
    toks, pos = [], 0
    text = text.strip()
    while pos < len(text):
        m = TOKEN.match(text, pos)
        if not m or m.end() == pos:
            raise ApiError(400, "Invalid Filter near: " + text[pos:pos + 30])
        toks.append(m)
        pos = m.end()
        while pos < len(text) and text[pos].isspace():
            pos += 1
    un = lambda s: (s or "").replace("''", "'")

    def clause(m):
        if m.group("inf"):
            field, vals = m.group("inf").lower(), set(v for v in re.split(m.group("ind") and re.escape(un(m.group("ind"))) or r"[\s,]+", un(m.group("inv"))) if v)
            return lambda d: (str(d.get(field, "")) in vals, 0)
        if m.group("mt") is not None:
            words = [w for w in re.findall(r"\w+", un(m.group("mt")).lower()) if len(w) > 1]
            fields = [f.strip().lower() for f in un(m.group("mf")).split(",") if f.strip()] or SEARCHABLE

            def match(d):  # searchMode any: a word matches the start of a token of a field
                score = sum(1 for w in words for f in fields for t in re.findall(r"\w+", str(d.get(f) or "").lower()) if t.startswith(w))
                return score > 0, score
            return match
        if m.group("anyf"):
            field, sub, val = m.group("anyf").lower(), m.group("anysub").lower(), un(m.group("anyval"))
            return lambda d: (any(str(c.get(sub)) == val for c in d.get(field, [])), 0)
        field, op = m.group("cf").lower(), m.group("cop").lower()
        val = un(m.group("cs")) if m.group("cs") is not None else m.group("cn")
        cmp = {"eq": lambda a, b: a == b, "ne": lambda a, b: a != b, "gt": lambda a, b: a > b,
               "ge": lambda a, b: a >= b, "lt": lambda a, b: a < b, "le": lambda a, b: a <= b}[op]
        return lambda d: (cmp(str(d.get(field, "")), str(val)), 0)

    i = [0]

    def peek(kind):
        return i[0] < len(toks) and (toks[i[0]].group(kind) or "").lower()

    def expr():
        left = term()
        while peek("op") == "or":
            i[0] += 1
            a, b = left, term()
            left = lambda d, a=a, b=b: (lambda x, y: (x[0] or y[0], x[1] + y[1]))(a(d), b(d))
        return left

    def term():
        left = factor()
        while peek("op") == "and":
            i[0] += 1
            a, b = left, factor()
            left = lambda d, a=a, b=b: (lambda x, y: (x[0] and y[0], x[1] + y[1]))(a(d), b(d))
        return left

    def factor():
        if i[0] >= len(toks):
            raise ApiError(400, "Invalid Filter: unexpected end")
        t = toks[i[0]]
        i[0] += 1
        if (t.group("op") or "").lower() == "not":
            f = factor()
            return lambda d: (not f(d)[0], 0)
        if t.group("lp"):
            f = expr()
            if not peek("rp"):
                raise ApiError(400, "Invalid Filter: missing )")
            i[0] += 1
            return f
        if t.group("op") or t.group("rp"):
            raise ApiError(400, "Invalid Filter")
        return clause(t)

    f = expr()
    if i[0] != len(toks):
        raise ApiError(400, "Invalid Filter: trailing input")
    return f


# ---------------------------------------------------------------- state
class State:
    def __init__(self, data_path, base_url):
        self.data_path, self.base = data_path, base_url
        self.log = []
        self.reset()

    def reset(self):
        with open(self.data_path, encoding="utf-8") as f:
            d = json.load(f)
        self.d, self.brand, self.countries = d, d["brand"], d["countries"]
        self.stores = {s["storeCode"]: s for s in d["stores"]}
        self.cats = {}
        for c in d["categories"]:
            self.cats[c["code"]] = (c["name"], None)
            for s in c["sub"]:
                self.cats[s["code"]] = (s["name"], c["code"])
        self.variants, self.by_gtin, self.by_sap = {}, {}, {}
        for p in d["products"]:
            for c in p["colours"]:
                art = p["productNo"] + c["code"]
                for n, size in enumerate(p["sizes"], 1):
                    vno = art + "%03d" % n
                    ean = "20" + vno[-10:]
                    self.variants[vno] = {"p": p, "c": c, "art": art, "vno": vno, "size": size,
                                          "sap": "9" + vno, "barCodes": [ean + gs1_check(ean)]}
        for x in d["extraBarcodes"]:
            self.variants[x["variantNo"]]["barCodes"].append(x["gtin"])
        for v in self.variants.values():
            self.by_sap[v["sap"]] = v
            for b in v["barCodes"]:
                self.by_gtin[gtin_key(b)] = v
        self.users, self.tokens, self.baskets, self.transfers = {}, {}, {}, {}
        self.pending, self.outbox, self.txs, self.deliveries, self.access = {}, [], {}, {}, {}
        self.stock, self.seq = {}, 0
        self.min_version = dict(d["minimumAppVersion"])
        self.authorise = {"authorise": False, "action": None}
        for u in d["users"]:
            user = self.new_user(u.get("name"), u["id"], u["userId"], u.get("tokens"))
            user.update({k: u[k] for k in ("email", "firstName", "lastName", "termsAcceptedDate", "discountLevel", "capabilities") if k in u})
            user["isStudent"] = bool(u.get("isStudent")) and self.is_student_email(user["email"])
            user["stamps"] = dict(u.get("stamps", {}))
            user["wishlist"] = [dict(w) for w in u.get("wishlist", [])]
            for pu in u.get("purchases", []):
                b = self.new_basket(user, pu["storeId"], False, "InStore")
                for vno in pu["variants"]:
                    self.add_row(b, self.variants[vno], None, None, None)
                bags = [{"id": self.d["miscItems"][0]["barCode"], "quantity": pu["bags"]}] if pu.get("bags") else []
                self.complete_purchase(b, bags, None, pu["date"])

    def next(self, prefix, width=4):
        self.seq += 1
        return "%s%0*d" % (prefix, width, self.seq)

    # ------------------------------------------------------------ users
    def new_user(self, name=None, uid=None, customer=None, tokens=None):
        uid = uid or self.next("u")
        u = {"id": uid, "userId": customer or "DV%08d" % (200000 + self.seq), "name": name, "firstName": None,
             "lastName": None, "email": None, "termsAcceptedDate": None, "discountLevel": 0, "capabilities": [],
             "isStudent": False, "stamps": {}, "wishlist": [], "purchases": []}
        self.users[uid] = u
        for t in tokens or [self.new_token(u)]:
            self.tokens[t] = uid
        return u

    def new_token(self, u):
        t = "ut-" + secrets.token_hex(12)
        self.tokens[t] = u["id"]
        return t

    def user(self, token, code=400, message="User for the given Token was not found!"):
        uid = self.tokens.get(token or "")
        if not uid:
            raise ApiError(code, message)
        return self.users[uid]

    def is_student_email(self, email):
        return bool(email) and email.lower().rsplit("@", 1)[-1] in self.d["studentDomains"]

    def user_by_email(self, email):
        return next((u for u in self.users.values() if u["email"] and u["email"].lower() == (email or "").lower()), None)

    def user_json(self, u, token, full=True):
        j = {"id": u["id"], "userToken": token, "userId": u["userId"], "email": u["email"], "name": u["name"],
             "isStudent": u["isStudent"], "capabilities": u["capabilities"], "termsAcceptedDate": u["termsAcceptedDate"]}
        if full:
            j.update({"brand": self.brand, "consumerName": u["name"] or "", "lastName": u["lastName"], "firstName": u["firstName"],
                      "discountLevel": u["discountLevel"], "gender": None, "birthDate": None})
        return j

    def mail(self, to, kind, subject, body, code=None, link=None):
        self.outbox.append({"to": to, "kind": kind, "subject": subject, "body": body, "code": code, "link": link, "sentAt": now_iso()})

    # ------------------------------------------------------------ stores and catalogue
    def store(self, code):
        s = self.stores.get(code or "")
        if not s:
            raise ApiError(404, "Store not found: %s" % code)
        return s

    def adyen_open(self, s):
        a, now = s.get("adyen"), now_iso()
        return bool(a) and (not a["enabledFrom"] or now > a["enabledFrom"]) and (not a["disabledAt"] or now <= a["disabledAt"])

    def store_json(self, s):
        def hours(h):
            o, _, c = h.partition("-")
            return {"opens": o, "closes": c} if c else {"opens": "00:00", "closes": "00:00"}
        a = s.get("adyen")
        return {"storeCode": s["storeCode"], "city": s["city"], "name": s["name"], "brand": self.brand,
                "country": self.countries[s["countryCode"]]["name"], "countryCode": s["countryCode"],
                "openingHours": [hours(h) for h in s["hours"]],
                "openingHourExceptions": [{"closedAllDay": bool(e.get("closedAllDay")), "date": e["date"] + "T00:00:00",
                                           "opens": e.get("opens"), "closes": e.get("closes")} for e in s["exceptions"]],
                "longitude": s["longitude"], "latitude": s["latitude"],
                "paymentProviderSettings": [{"name": "AdyenCheckout", "enabledFrom": a["enabledFrom"], "disabledAt": a["disabledAt"]}] if a else [],
                "alarmDeactivationStyle": s["alarm"], "buyOnlineShipFromStoreEnabled": s["shipFromStore"],
                "buyOnlinePickupInStoreEnabled": s["pickupInStore"]}

    def prices(self, v, cc):
        pr = v["p"]["price"].get(cc)
        return (dec(pr[0]), dec(pr[1])) if pr else None

    def sold(self, cc):
        return [v for v in self.variants.values() if self.prices(v, cc)]

    def cat_chain(self, code):
        out = []
        while code:
            name, parent = self.cats[code]
            out.insert(0, {"name": name, "code": code, "subCategories": None})
            code = parent
        return out

    def insta(self, art):
        out = []
        for sec in self.d["explore"]:
            for post in sec.get("posts", []):
                if post["articleNo"] == art:
                    out.append({"articleNo": art, "instagramUserName": post["user"], "datePublished": post["date"],
                                "instagramImageUrl": "%simg/insta-%s-%s.png" % (self.base, art, post["user"])})
        return out

    def item_json(self, v, cc):
        p, c = v["p"], v["c"]
        pr = self.prices(v, cc)
        white, red = pr if pr else (None, None)
        bundle = next((b for b in self.d["bundles"] if v["art"] in b["articles"]), None)
        posts = self.insta(v["art"])
        img = lambda n, kind: {"imageType": kind, "width": 16, "height": 16, "version": 1, "imageUrl": "%simg/%s-%d.png" % (self.base, v["art"], n),
                               "imageUrlMedium": "%simg/%s-%d.png" % (self.base, v["art"], n), "imageUrlSmall": "%simg/%s-%d.png" % (self.base, v["art"], n),
                               "originalAssetId": "%s-%d" % (v["art"], n), "fileName": "%s-%d.png" % (v["art"], n), "models": [], "creators": []}
        return {"id": v["vno"], "productNo": p["productNo"], "brand": self.brand, "articleNo": v["art"], "season": p["season"],
                "variantNo": v["vno"], "sapVariantNo": v["sap"], "barCodes": v["barCodes"], "title": p["title"],
                "description": p["description"], "sizeName": v["size"], "division": p["division"],
                "categories": [x for code in p["categories"] for x in self.cat_chain(code)], "department": p["department"],
                "composition": p["composition"], "colorName": c["name"],
                "onlineUrl": "https://dralavia.example/%s/productpage.%s.html" % (cc.lower(), v["art"]),
                "currency": self.countries[cc]["currency"], "whitePriceOnline": white, "whitePriceStores": white,
                "redPriceOnline": red, "redPriceStores": red,
                "discountPercentage": float(round((white - red) * 100 / white)) if red else None,
                "discountInCurrency": white - red if red else None, "discountPercentageBeforeBasketDiscountApplied": None,
                "discountPercentageAddedBy3For2": None, "typeOfDiscount": "RedPrice" if red else None,
                "instagramImages": posts, "instagramImage": posts[0] if posts else None,
                "images": [img(1, "StillMedia/DescriptiveStillLife"), img(2, "StillMedia/Lookbook")],
                "productCareInstructions": p["care"], "channels": p.get("channels", ["Online", "Store"]),
                "promotionClientHeader": bundle["sticker"] if bundle else None, "promotionClientText": bundle["text"] if bundle else None,
                "integrationSource": None, "tags": p["tags"], "styleWith": p["styleWith"]}

    def doc(self, v):
        p = v["p"]
        return {"title": p["title"], "description": p["description"], "articleno": v["art"], "variantno": v["vno"],
                "colorname": v["c"]["name"], "productno": p["productNo"], "season": p["season"], "id": v["vno"],
                "sizename": v["size"], "department": p["department"], "division": p["division"],
                "categories": [{"code": c["code"], "name": c["name"]} for code in p["categories"] for c in self.cat_chain(code)]}

    def first_variant(self, art, cc=None):
        return next((v for v in self.variants.values() if v["art"] == art and (cc is None or self.prices(v, cc))), None)

    def qty(self, store, v):
        key = (store, v["vno"])
        if key not in self.stock:
            s = self.d["stock"].get(store, {})
            self.stock[key] = s.get(v["vno"], s.get(v["art"], s.get("*", 0)))
        return self.stock[key]

    # ------------------------------------------------------------ baskets
    def new_basket(self, user, store, transferable, mode):
        for b in self.baskets.values():
            if b["user"] == user["id"] and b["storeId"] == store and b["active"]:
                b["active"] = False
        b = {"id": self.next("b-", 6), "user": user["id"], "storeId": store, "mode": mode, "transferable": transferable,
             "active": True, "redeemed": False, "deleted": False, "paid": False, "rows": [], "claimedBy": []}
        self.baskets[b["id"]] = b
        return b

    def active(self, user, store, required=True):
        b = next((b for b in self.baskets.values() if b["user"] == user["id"] and b["storeId"] == store and b["active"]), None)
        if not b and required:
            raise ApiError(404, "Basket not found")
        return b

    def basket(self, user, bid):
        b = self.baskets.get(bid or "")
        if not b or b["deleted"] or (b["user"] != user["id"] and user["id"] not in b["claimedBy"]):
            raise ApiError(404, "Basket not found")
        return b

    def add_row(self, b, v, gtin, tag_type, tag_info):
        pos = max([r["pos"] for r in b["rows"]] + [0]) + 1
        serial = gs1_fields(tag_info).get("21") if tag_type == "DataMatrix" else None
        b["rows"].append({"pos": pos, "vno": v["vno"], "paused": False, "gtin": gtin, "tagType": tag_type,
                          "tagInformation": tag_info, "serial": serial})

    def row(self, b, pos):
        r = next((r for r in b["rows"] if r["pos"] == pos), None)
        if not r:
            raise ApiError(404, "Basket item not found: %s" % pos)
        return r

    def totals(self, b):
        cc = self.stores[b["storeId"]]["countryCode"]
        co = self.countries[cc]
        live = [r for r in b["rows"] if not r["paused"]]
        unit = {r["pos"]: self.prices(self.variants[r["vno"]], cc) for r in live}
        line = {pos: (p[1] or p[0]) for pos, p in unit.items()}
        white = sum((p[0] for p in unit.values()), Decimal(0))
        bundle_of, infos, bundle_disc = {}, [], Decimal(0)
        for bu in self.d["bundles"]:
            el = sorted((r for r in live if self.variants[r["vno"]]["art"] in bu["articles"]), key=lambda r: line[r["pos"]], reverse=True)
            if not el:
                continue
            infos.append({"text": bu["text"], "sticker": bu["sticker"], "bundleId": bu["bundleId"]})
            for r in el:
                bundle_of[r["pos"]] = bu["bundleId"]
            for g in range(len(el) // bu["x"]):
                group = el[g * bu["x"]:(g + 1) * bu["x"]]
                bundle_disc += sum((line[r["pos"]] for r in group[bu["y"]:]), Decimal(0))
        goods = sum(line.values(), Decimal(0)) - bundle_disc
        levels, n = co["basketLevels"], len(live)
        level = sum(1 for lv in levels if n >= lv["items"])
        pct = levels[level - 1]["percent"] if level else 0
        lo = levels[level - 1]["items"] if level else 0
        progress = 1.0 if level >= len(levels) else (n - lo) / (levels[level]["items"] - lo)
        level_disc = money(goods * pct / 100)
        user = self.users[b["user"]]
        spct = co.get("studentDiscountPercent") if user["isStudent"] else None
        student_disc = money((goods - level_disc) * spct / 100) if spct else Decimal(0)
        return {"cc": cc, "currency": co["currency"], "white": white, "goods": goods - level_disc - student_disc,
                "level": level, "maxLevel": len(levels), "progress": round(progress, 4), "levelDisc": level_disc,
                "pct": pct, "studentPct": spct, "studentDisc": student_disc, "bundleOf": bundle_of, "xForY": infos, "live": live}

    def basket_json(self, b):
        t = self.totals(b)
        rows = [{"item": self.item_json(self.variants[r["vno"]], t["cc"]), "itemRowPosition": r["pos"], "isPaused": r["paused"],
                 "bundleId": t["bundleOf"].get(r["pos"]), "gtin": r["gtin"], "tagType": r["tagType"],
                 "tagInformation": r["tagInformation"], "serial": r["serial"]} for r in sorted(b["rows"], key=lambda r: r["pos"])]
        return {"id": b["id"], "userId": b["user"], "brand": self.brand, "basketLevel": t["level"], "maxBasketLevel": t["maxLevel"],
                "basketLevelProgress": t["progress"], "basketLevelDiscount": t["pct"], "whitePriceStoreSummary": t["white"],
                "redPriceStoreSummary": t["goods"], "checkoutDiscount": t["levelDisc"] + t["studentDisc"],
                "checkoutDiscountPercent": float(t["pct"]), "studentDiscount": float(t["studentPct"]) if t["studentPct"] else None,
                "currency": t["currency"], "xForYInformations": t["xForY"], "storeId": b["storeId"], "isRedeemed": b["redeemed"],
                "itemsInBasket": rows, "isTransferable": b["transferable"], "shoppingMode": b["mode"]}

    def check_mode(self, mode, store):
        if mode not in ("InStore", "FromStore"):
            raise ApiError(400, "Unknown ShoppingMode: %s" % mode)
        if mode == "FromStore" and not (store["shipFromStore"] or store["pickupInStore"]):
            raise ApiError(400, "Store %s does not sell online" % store["storeCode"])

    # ------------------------------------------------------------ checkout, payment, purchases
    def bag_lines(self, cc, items):
        out = []
        for it in items or []:
            m = next((m for m in self.d["miscItems"] if m["barCode"] == it["id"] and cc in m["price"]), None)
            if not m:
                raise ApiError(400, "Unknown additional item: %s" % it["id"])
            if int(it["quantity"]) > 0:
                out.append((m, int(it["quantity"]), dec(m["price"][cc])))
        return out

    def preview(self, b, items, delivery_id):
        t = self.totals(b)
        co = self.countries[t["cc"]]
        bags = self.bag_lines(t["cc"], items)
        bag_sum = sum((p * q for _, q, p in bags), Decimal(0))
        sess = self.deliveries.get(delivery_id or "")
        ship = dec(sess["selected"]["price"]) if sess and sess["selected"] else Decimal(0)
        rate = Decimal(str(co["taxRate"]))
        sub = t["goods"] + bag_sum + ship
        if co["vatIncludedInPrice"]:
            items_tax = money((t["goods"] + ship) - (t["goods"] + ship) / (1 + rate))
            taxes = money(sub - sub / (1 + rate))
            total = sub
        else:
            items_tax = money((t["goods"] + ship) * rate)
            taxes = items_tax + money(bag_sum * rate)
            total = sub + taxes
        return {"totalCharge": total, "totalTaxes": taxes, "subTotal": sub, "carryoutBagCharge": bag_sum,
                "itemsSalesTax": items_tax, "vatIncludedInPrice": co["vatIncludedInPrice"], "bags": bags, "t": t, "rate": rate}

    def complete_purchase(self, b, items, delivery_id, when=None):
        pv = self.preview(b, items, delivery_id)
        s, t, owner = self.stores[b["storeId"]], pv["t"], self.users[b["user"]]
        when = when or now_iso()
        number = "%s-%06d" % (b["storeId"], len([p for u in self.users.values() for p in u["purchases"]]) + 1)
        rate_pct = float(pv["rate"] * 100)
        extras = [{"type": "CarryOutBag", "sapVariantNumber": m["sapVariantNumber"], "price": p, "quantity": q, "totalCost": p * q,
                   "taxPercentage": rate_pct, "description": m["description"], "barCode": m["barCode"]} for m, q, p in pv["bags"]]
        rec = {"purchaseDate": when, "receiptCreatedDate": when, "totalAmount": pv["totalCharge"], "receiptNumber": number,
               "taxAmount": pv["totalTaxes"], "totalDiscount": t["white"] - t["goods"], "currency": t["currency"],
               "items": [self.item_json(self.variants[r["vno"]], t["cc"]) for r in t["live"]], "brand": self.brand,
               "city": s["city"], "postCode": s["postCode"], "streetName": s["streetName"], "storeId": s["storeCode"], "extras": extras}
        lines = "".join("<tr><td>%s %s</td><td>%s</td></tr>" % (html.escape(i["title"]), html.escape(i["sizeName"]), i["redPriceStores"] or i["whitePriceStores"])
                        for i in rec["items"]) + "".join("<tr><td>%s x%d</td><td>%s</td></tr>" % (html.escape(e["description"]), e["quantity"], e["totalCost"]) for e in extras)
        rec["_html"] = ("<html><body><h1>%s</h1><p>%s, %s %s</p><p>Receipt %s<br>%s</p><table>%s</table><p>Discount %s<br>Tax %s<br>"
                        "<b>Total %s %s</b></p></body></html>" % (html.escape(s["name"]), html.escape(s["streetName"]), s["postCode"],
                                                                   html.escape(s["city"]), number, when, lines, rec["totalDiscount"], rec["taxAmount"], rec["totalAmount"], t["currency"]))
        owner["purchases"].append(rec)
        for r in t["live"]:
            v = self.variants[r["vno"]]
            self.stock[(s["storeCode"], v["vno"])] = max(0, self.qty(s["storeCode"], v) - 1)
        for card in self.d["stampCards"]:
            owner["stamps"][card] = owner["stamps"].get(card, 0) + 1
        b.update(paid=True, redeemed=True, active=False)
        return rec

    def pay(self, tx, stage):
        """Billing decision for one payment step: unpaid unless a test switched authorisation on."""
        psp = "PSP" + tx["id"].upper().replace("-", "")
        if not self.authorise["authorise"]:
            tx["status"] = "Refused"
            return {"resultCode": "Refused", "refusalReason": "Not authorised", "pspReference": psp, "merchantReference": tx["id"]}
        if stage == "initiate" and self.authorise.get("action"):
            tx["status"] = "Pending"
            return {"resultCode": "RedirectShopper", "action": {"type": "redirect", "paymentMethodType": tx["method"], "method": "GET",
                                                                "url": "%spayments/redirect?tx=%s" % (self.base, tx["id"]), "paymentData": tx["id"]}}
        b = self.baskets[tx["basketId"]]
        if b["paid"]:
            raise ApiError(400, "Basket is already paid")
        tx["status"] = "Authorised"
        tx["receipt"] = self.complete_purchase(b, tx["items"], tx["delivery"])["receiptNumber"]
        return {"resultCode": "Authorised", "pspReference": psp, "merchantReference": tx["id"],
                "amount": {"currency": tx["currency"], "value": tx["amount"]}}


S = None  # the State


# ---------------------------------------------------------------- endpoints (RennoRio, query q, body b)
def scan(q, b):
    u, s = S.user(req(q, "UserToken")), S.store(req(q, "StoreId"))
    cc = req(q, "CountryCode")
    v = S.by_gtin.get(gtin_key(req(q, "ScannedBarCode"), q.get("TagType")))
    if not v or cc != s["countryCode"] or not S.prices(v, cc):
        raise ApiError(404, "Item not found for barcode %s" % q["ScannedBarCode"])
    return S.item_json(v, cc)


def basket_get(q, b):
    u, s = S.user(req(q, "UserToken")), S.store(req(q, "StoreId"))
    return S.basket_json(S.basket(u, q["BasketId"]) if q.get("BasketId") else S.active(u, s["storeCode"]))


def basket_create(q, b):
    u, s = S.user(req(b, "UserToken")), S.store(req(b, "StoreId"))
    S.check_mode(b.get("ShoppingMode") or "InStore", s)
    return S.basket_json(S.new_basket(u, s["storeCode"], bool(b.get("IsTransferable")), b.get("ShoppingMode") or "InStore"))


def basket_update(q, b):
    u = S.user(req(b, "userToken"))
    bk = S.basket(u, req(b, "basketId"))
    S.check_mode(req(b, "shoppingMode"), S.stores[bk["storeId"]])
    bk["mode"] = b["shoppingMode"]
    return S.basket_json(bk)


def basket_delete(q, b):
    bk = S.basket(S.user(req(q, "UserToken")), req(q, "BasketId"))
    bk.update(deleted=True, active=False)
    return True


def item_add(q, b):
    u, s = S.user(req(b, "UserToken")), S.store(req(b, "StoreId"))
    bk = S.active(u, s["storeCode"])
    v = S.variants.get(req(b, "VariantNo"))
    if not v or v["p"]["season"] != req(b, "Season"):
        raise ApiError(404, "Item not found: %s/%s" % (b["VariantNo"], b["Season"]))
    if req(b, "CountryCode") != s["countryCode"]:
        raise ApiError(400, "CountryCode %s does not match store %s" % (b["CountryCode"], s["storeCode"]))
    if not S.prices(v, s["countryCode"]):
        raise ApiError(404, "Item not sold in %s" % s["countryCode"])
    if bk["mode"] == "InStore" and "Store" not in v["p"].get("channels", ["Store"]):
        raise ApiError(400, "Item can only be bought online")
    S.add_row(bk, v, b.get("Gtin"), b.get("TagType"), b.get("TagInformation"))
    return S.basket_json(bk)


def item_toggle(q, b):
    u, s = S.user(req(b, "UserToken")), S.store(req(b, "StoreId"))
    bk = S.active(u, s["storeCode"])
    S.row(bk, int(req(b, "itemRowPosition")))["paused"] = bool(b.get("isPaused"))
    return S.basket_json(bk)


def item_delete(q, b):
    u, s = S.user(req(b, "UserToken")), S.store(req(b, "StoreId"))
    bk = S.active(u, s["storeCode"])
    bk["rows"].remove(S.row(bk, int(req(b, "itemRowPosition"))))
    return S.basket_json(bk)


def transfer_init(q, b):
    u = S.user(req(b, "userToken"))
    bk = S.basket(u, req(b, "basketId"))
    if req(b, "action") not in ("Basket", "Checkout"):
        raise ApiError(400, "Unknown action: %s" % b["action"])
    if not bk["active"]:
        raise ApiError(400, "Basket is no longer active")
    code = secrets.token_hex(4).upper()
    S.transfers[code] = {"basketId": bk["id"], "action": b["action"], "items": b.get("checkoutItems") or [], "claimedBy": None}
    return {"qrCode": code, "url": "%sclaim?bs=%s" % (S.base, code)}


def transfer_to_store(q, b):
    u = S.user(req(b, "userToken"))
    bk, s = S.basket(u, req(b, "basketId")), S.store(req(b, "storeId"))
    if s["countryCode"] != S.stores[bk["storeId"]]["countryCode"]:
        raise ApiError(400, "Basket can not be moved to another country")
    S.check_mode(bk["mode"], s)
    for o in S.baskets.values():
        if o is not bk and o["user"] == u["id"] and o["storeId"] == s["storeCode"] and o["active"]:
            o["active"] = False
    bk.update(storeId=s["storeCode"], active=not bk["redeemed"])
    return S.basket_json(bk)


def transfer_finalize(q, b):
    u = S.user(req(b, "userToken"))
    t = S.transfers.get(req(b, "basketTransferSessionId"))
    if not t:
        raise ApiError(404, "Transfer session not found")
    if t["claimedBy"]:
        raise ApiError(400, "Transfer session already claimed")
    bk = S.baskets[t["basketId"]]
    if not bk["active"]:
        raise ApiError(400, "Basket is no longer active")
    t["claimedBy"] = u["id"]
    bk.update(redeemed=True, active=False)
    bk["claimedBy"].append(u["id"])
    return {"basket": S.basket_json(bk), "action": t["action"], "countryCode": S.stores[bk["storeId"]]["countryCode"],
            "checkoutItems": t["items"]}


def delivery(q, b):
    u = S.user(req(b, "userToken"))
    bk, s = S.basket(u, req(b, "basketId")), S.store(req(b, "storeId"))
    addr = req(b, "address")
    for k in ("name", "addressLine1", "postalCode", "city", "countryCode"):
        req(addr, k)
    sess = S.deliveries.get(b.get("deliverySessionId") or "")
    if not sess:
        sess = {"id": S.next("ds-"), "selected": None}
        S.deliveries[sess["id"]] = sess
    options = S.countries[s["countryCode"]]["delivery"] if s["shipFromStore"] and addr["countryCode"] == s["countryCode"] else []
    sess.update(basketId=bk["id"], address=addr, options=options)
    if sess["selected"] and sess["selected"] not in options:
        sess["selected"] = None
    buttons = "".join('<button onclick="pick(%s,%s)">%s (%s) %s</button><br>' % (html.escape(json.dumps(o["method"])), o["price"], html.escape(o["method"]), html.escape(o["carrier"]), o["price"]) for o in options)
    widget = ("<html><body><div id='options'>%s</div><script>function post(k,v){if(window.Android)Android.postMessage(JSON.stringify({key:k,value:v}));}"
              "function pick(m,p){fetch(%s+encodeURIComponent(m)).then(function(){post('priceChange',p);});}"
              "post(%s,%s);</script></body></html>" % (buttons, json.dumps("%sdelivery-widget/select?session=%s&method=" % (S.base, sess["id"])),
                                                       "'loaded'" if options else "'noShippingOptions'", "true" if options else "null"))
    sel = sess["selected"]
    return {"widget": widget, "delivery": {"sessionId": sess["id"], "selectedDelivery": {"shippingMethod": sel["method"], "carrier": sel["carrier"], "price": dec(sel["price"])} if sel else None}}


def checkout_basket(b):
    u = S.user(req(b, "userToken"))
    bk = S.basket(u, req(b, "basketId"))
    req(b, "storeId")
    return u, bk


def payment_methods(q, b):
    u, bk = checkout_basket(b)
    if bk["paid"]:
        raise ApiError(400, "Basket is already paid")
    if not [r for r in bk["rows"] if not r["paused"]]:
        raise ApiError(400, "Basket is empty")
    s = S.stores[bk["storeId"]]
    if not S.adyen_open(s):
        raise ApiError(400, "Payments are not available in store %s" % s["storeCode"])
    pv = S.preview(bk, b.get("items"), b.get("deliverySessionId"))
    names = {"scheme": {"name": "Credit Card", "type": "scheme", "brands": ["visa", "mc", "amex"]}, "swish": {"name": "Swish", "type": "swish"},
             "klarna": {"name": "Pay later with Klarna.", "type": "klarna"}, "paypal": {"name": "PayPal", "type": "paypal"}}
    tx = {"id": S.next("tx-"), "user": u["id"], "basketId": bk["id"], "storeId": s["storeCode"], "items": b.get("items") or [],
          "delivery": b.get("deliverySessionId"), "amount": int(pv["totalCharge"] * 100), "currency": pv["t"]["currency"],
          "status": "Created", "method": None, "email": b.get("email"), "name": b.get("name")}
    S.txs[tx["id"]] = tx
    return {"paymentMethods": {"paymentMethods": [names[m] for m in S.countries[s["countryCode"]]["payment"]]},
            "transactionId": tx["id"], "amountInMinorUnits": tx["amount"]}


def payment_preview(q, b):
    u, bk = checkout_basket(b)
    pv = S.preview(bk, b.get("items"), b.get("deliverySessionId"))
    out = {k: pv[k] for k in ("totalCharge", "totalTaxes", "subTotal", "carryoutBagCharge", "itemsSalesTax", "vatIncludedInPrice")}
    out.update(email=b.get("email"), name=b.get("name"))
    return out


def misc_items(q, b):
    cc = S.store(req(q, "StoreId"))["countryCode"]
    return [{"price": dec(m["price"][cc]), "barCode": m["barCode"]} for m in S.d["miscItems"] if cc in m["price"]]


def latest_tx(user, store, statuses):
    txs = [t for t in S.txs.values() if t["user"] == user["id"] and (store is None or t["storeId"] == store) and t["status"] in statuses]
    if not txs:
        raise ApiError(400, "No payment in progress")
    return txs[-1]


def payment_initiate(q, b):
    u, s = S.user(req(b, "UserToken")), S.store(req(b, "StoreId"))
    pm = req(b, "PaymentMethod")
    if not isinstance(pm, dict) or not pm.get("type"):
        raise ApiError(400, "PaymentMethod.type missing")
    tx = latest_tx(u, s["storeCode"], ("Created", "Refused", "Pending"))
    tx.update(method=pm["type"], returnUrl=req(b, "ReturnUrl"))
    return S.pay(tx, "initiate")


def payment_details(q, b):
    u = S.user(req(b, "UserToken"))
    req(b, "PaymentsDetailsRequest")
    return S.pay(latest_tx(u, None, ("Pending",)), "details")


def payment_status(q, b):
    u = S.user(req(q, "UserToken"))
    req(q, "StoreId")
    bk = S.basket(u, req(q, "BasketId"))
    txs = [t for t in S.txs.values() if t["basketId"] == bk["id"]]
    return txs[-1]["status"] if txs else "NotStarted"


def explore_items(sec, cc):
    if sec["sectionType"] == "InstagramModel":
        out = []
        for p in sec["posts"]:
            v = S.first_variant(p["articleNo"], cc)
            if v:
                out.append({"instagramUserName": p["user"], "datePublished": p["date"], "itemModel": S.item_json(v, cc),
                            "instagramImageUrl": "%simg/insta-%s-%s.png" % (S.base, p["articleNo"], p["user"])})
        return out
    return [{"instagramUserName": None, "instagramImageUrl": None, "datePublished": None, "itemModel": S.item_json(v, cc)}
            for v in (S.first_variant(a, cc) for a in sec.get("articles", [])) if v]


def explore_view(q, b):
    S.user(req(q, "userToken"))
    cc = S.store(req(q, "StoreId"))["countryCode"]
    if req(q, "Country") != cc:
        raise ApiError(400, "Country does not match store")
    secs = []
    for sec in S.d["explore"]:
        items = explore_items(sec, cc)
        secs.append({"id": sec["id"], "title": sec["title"], "sectionType": sec["sectionType"],
                     "backgroundImage": "%simg/section-%s.png" % (S.base, sec["id"]), "button": sec.get("button"), "link": sec.get("link"),
                     "bodyText": sec.get("bodyText"), "tags": sec.get("tags"), "layout": sec.get("layout"), "items": items[:5], "hasMore": len(items) > 5})
    return {"id": "explore-" + cc, "sections": secs}


def explore_section(q, b, view, section):
    S.user(req(q, "userToken"))
    cc = S.store(req(q, "StoreId"))["countryCode"]
    sec = next((s for s in S.d["explore"] if s["id"] == section), None)
    if view != "explore-" + req(q, "Country") or not sec:
        raise ApiError(404, "Explore section not found")
    off, lim = int(req(q, "Offset")), int(req(q, "Limit"))
    items = explore_items(sec, cc)
    return {"items": items[off:off + lim], "itemType": sec["sectionType"], "hasMore": off + lim < len(items)}


def item_v3(q, b):
    cc = q.get("Country") or S.store(req(q, "StoreId"))["countryCode"]
    if cc not in S.countries:
        raise ApiError(400, "Unknown Country: %s" % cc)
    skip, per = int(q.get("SkipNumberOfRecords") or 0), int(q.get("NumberOfRecordsPerPage") or 50)
    sq = q.get("SimpleQuery")
    if sq == "GetDailyDeals":
        arts = []
        for v in S.sold(cc):
            if S.prices(v, cc)[1] and v["art"] not in arts:
                arts.append(v["art"])
        return [S.first_variant(a, cc)["vno"] for a in arts][skip:skip + per]
    if sq == "GetRecentItems":
        arts = sorted({v["art"]: v["p"]["arrived"] for v in S.sold(cc)}.items(), key=lambda x: (x[1], x[0]), reverse=True)
        return {"REVERecentItemsList": [{"articleNo": a} for a, _ in arts][skip:skip + per]}
    if sq:
        raise ApiError(400, "Unknown SimpleQuery: %s" % sq)
    f = parse_filter(q["Filter"]) if q.get("Filter") else (lambda d: (True, 0))
    hits = []
    for v in S.sold(cc):
        d = S.doc(v)
        ok, score = f(d)
        if ok:
            d["search.score()"] = score
            hits.append((d, v))
    for key in reversed([k.strip() for k in (q.get("Sort") or "").split(",") if k.strip()]):
        name, _, direction = key.partition(" ")
        name = name if name == "search.score()" else name.lower()
        hits.sort(key=(lambda h: h[0][name]) if name == "search.score()" else (lambda h: str(h[0].get(name, ""))),
                  reverse=direction.strip().lower() == "desc")
    out = {"value": [{"document": S.item_json(v, cc)} for _, v in hits[skip:skip + per]]}
    if (q.get("IncludeCount") or "").lower() == "true":
        out["totalCount"] = len(hits)
    return out


def categories(q, b):
    cc = req(q, "CountryCode")
    used = {c for v in S.sold(cc) for code in v["p"]["categories"] for c in [code, S.cats[code][1]] if c}
    return {"name": "All", "code": "root", "subCategories": [
        {"name": c["name"], "code": c["code"], "subCategories": [{"name": s["name"], "code": s["code"], "subCategories": []} for s in c["sub"] if s["code"] in used]}
        for c in S.d["categories"] if c["code"] in used]}


def suggest(q, b):
    term, cc = req(b, "term").strip().lower(), req(b, "countryCode")
    words = []
    for v in S.sold(cc):
        words += [v["p"]["title"], v["c"]["name"]] + [S.cats[c][0] for c in v["p"]["categories"]]
    words = list(dict.fromkeys(words))
    hits = [w for w in words if w.lower().startswith(term)] + [w for w in words if term in w.lower() and not w.lower().startswith(term)]
    return {"items": hits[:8]}


def stamp_card(q, b):
    u = S.user(req(q, "UserToken"))
    S.store(req(q, "StoreId"))
    name = next((k for k in S.d["stampCards"] if k.lower() == req(q, "CardType").lower()), None)
    if not name:
        raise ApiError(404, "Card type not found: %s" % q["CardType"])
    card = S.d["stampCards"][name]
    return {"numberOfStamps": u["stamps"].get(name, 0), "numberOfStampsRequired": card["required"], "url": card["url"],
            "qrCode": "DVSTAMP-%s-%s" % (name.upper(), u["userId"])}


def min_version(q, b):
    req(q, "BundleId")
    return {"minimumAppVersion": S.min_version.get(req(q, "platform").lower(), 0)}


def purchase_history(q, b):
    u = S.user(req(q, "UserToken"))
    lo, hi = digits8(req(q, "fromDate")), digits8(req(q, "toDate"))
    if not lo or not hi:
        raise ApiError(400, "fromDate/toDate must be dates")
    sel = sorted((p for p in u["purchases"] if lo <= digits8(p["purchaseDate"]) <= hi), key=lambda p: p["purchaseDate"], reverse=True)
    off, lim = int(req(q, "offset")), int(req(q, "limit"))
    return {"totalAmount": len(sel), "result": [{k: v for k, v in p.items() if not k.startswith("_")} for p in sel[off:off + lim]]}


def receipt(q, b):
    u = S.user(req(q, "UserToken"))
    p = next((p for p in u["purchases"] if p["receiptNumber"] == req(q, "ReceiptNumber") and p["storeId"] == req(q, "StoreId")
              and (not digits8(q.get("Date")) or digits8(q["Date"]) == digits8(p["purchaseDate"]))), None)
    if not p:
        raise ApiError(404, "Receipt not found")
    return {"html": p["_html"]}


def stores(q, b):
    countries = [c.strip() for c in req(q, "Country").split(",") if c.strip()]
    return [S.store_json(s) for s in S.stores.values() if s["countryCode"] in countries
            and (not q.get("storeId") or s["storeCode"] == q["storeId"]) and (q.get("FilterOnConsumer") != "YES" or s["consumer"])]


def transfer_data(q, b):
    src, dst = S.user(req(b, "senderUserToken")), S.user(req(b, "destinationUserToken"))
    s = S.store(req(b, "storeId"))
    bk = S.basket(src, b["basketId"]) if b.get("basketId") else S.active(src, s["storeCode"], False)
    out = None
    if bk:
        target = S.active(dst, bk["storeId"], False)
        if target and target is not bk and bk["active"]:
            for r in bk["rows"]:
                S.add_row(target, S.variants[r["vno"]], r["gtin"], r["tagType"], r["tagInformation"])
                target["rows"][-1]["paused"] = r["paused"]
            bk.update(deleted=True, active=False)
            out = target
        else:
            bk["user"] = dst["id"]
            out = bk
    for w in src["wishlist"]:
        if not any(x["articleNo"] == w["articleNo"] and x["season"] == w["season"] for x in dst["wishlist"]):
            dst["wishlist"].append(w)
    src["wishlist"] = []
    return {"basket": S.basket_json(out) if out else None, "wishlist": wishlist_json(dst, req(b, "countryCode"))}


def user_update(q, b):
    u = S.user(req(b, "userToken"))
    if req(b, "id") != u["id"]:
        raise ApiError(400, "User not found for the supplied UserId!")
    if b.get("Email") and b["Email"] != u["email"]:
        other = S.user_by_email(b["Email"])
        if other and other is not u:
            raise ApiError(400, "The UserId already exists")
        u["email"] = b["Email"]
    if b.get("Name") is not None:
        u["name"] = b["Name"]
    if b.get("IsStudent") is not None:
        u["isStudent"] = bool(b["IsStudent"]) and S.is_student_email(u["email"])
    if b.get("termsAccepted") is not None:
        u["termsAcceptedDate"] = (u["termsAcceptedDate"] or now_iso()) if b["termsAccepted"] else None
    return S.user_json(u, b["userToken"], full=False)


def student_status(q, b):
    email = req(q, "email")
    if "@" not in email:
        raise ApiError(400, "Invalid email")
    return "VALID" if S.is_student_email(email) else "INVALID"


def user_get(q, b):
    return S.user_json(S.user(req(q, "userToken"), 404, "User Not Found!"), q["userToken"])


def personal_data(q, b):
    u = S.user(req(q, "userToken"), 404, "User Not Found!")
    if not u["email"]:
        return False
    data = {k: v for k, v in S.user_json(u, None).items() if k != "userToken"}
    data.update(purchases=len(u["purchases"]), wishlist=[w["articleNo"] for w in u["wishlist"]])
    S.mail(u["email"], "personaldata", "Your personal data", json.dumps(data, indent=1, default=str))
    return True


def user_verify(q, b):
    p = S.pending.pop(req(q, "verificationCode"), None)
    if not p:
        raise ApiError(404, "Verification code not found")
    u = S.users.get(p["user"])
    if not u:
        raise ApiError(404, "User Not Found!")
    if p["kind"] == "signup":
        u.update(email=p["email"], name=p.get("name") or u["name"], isStudent=bool(p.get("isStudent")) and S.is_student_email(p["email"]))
        if p.get("termsAccepted"):
            u["termsAcceptedDate"] = now_iso()
        return S.user_json(u, p["token"] if p["token"] in S.tokens else S.new_token(u))
    return S.user_json(u, S.new_token(u))


def send_code(u, token, kind, email, extra=None):
    code = "%06d" % secrets.randbelow(1000000)
    S.pending[code] = dict(extra or {}, user=u["id"], token=token, kind=kind, email=email)
    link = "https://dralavia.example/login?verificationCode=" + code
    S.mail(email, kind, "Your DralaVia %s code" % ("sign-up" if kind == "signup" else "sign-in"),
           "Your code is %s. Open %s on this phone to continue." % (code, link), code, link)


def verified_login(q, b):
    u = S.user_by_email(req(q, "email"))
    if not u:
        raise ApiError(404, "User Not Found!")
    send_code(u, None, "signin", u["email"])
    return "Sign-in link sent"


def request_verification(q, b):
    token = req(b, "userToken")
    u, email = S.user(token), req(b, "email")
    other = S.user_by_email(email)
    if other and other is not u:
        raise ApiError(400, "The UserId already exists")
    send_code(u, token, "signup", email, {"name": b.get("name"), "termsAccepted": b.get("termsAccepted"), "isStudent": b.get("isStudent")})
    return "Verification email sent"


def anonymous(q, b):
    req(b, "clientId")
    u = S.new_user()
    return next(t for t, uid in S.tokens.items() if uid == u["id"])


def user_delete(q, b):
    u = S.users.pop(req(q, "id"), None)
    if not u:
        raise ApiError(404, "User not found for the supplied UserId!")
    for t in [t for t, uid in S.tokens.items() if uid == u["id"]]:
        del S.tokens[t]
    for bk in S.baskets.values():
        if bk["user"] == u["id"]:
            bk.update(deleted=True, active=False)
    return "OK"


def logout(q, b):
    S.user(req(q, "userToken"), 404, "User Not Found!")
    del S.tokens[q["userToken"]]
    return "Logged out"


def wishlist_json(u, cc):
    items = []
    for w in u["wishlist"]:
        v = S.first_variant(w["articleNo"], cc) or S.first_variant(w["articleNo"])
        items.append({"dateAdded": w["dateAdded"], "item": S.item_json(v, cc), "inProductCatalogue": bool(S.prices(v, cc))})
    return {"id": "wl-" + u["id"], "userId": u["id"], "brand": S.brand, "items": items}


def wishlist_get(q, b):
    u = S.user(req(q, "UserToken"))
    S.store(req(q, "StoreId"))
    return wishlist_json(u, req(q, "CountryCode"))


def wishlist_add(q, b):
    u = S.user(req(b, "userToken"))
    art, season = req(b, "articleNo"), req(b, "season")
    v = S.first_variant(art)
    if not v or v["p"]["season"] != season:
        raise ApiError(404, "Item not found: %s_%s" % (art, season))
    if not any(w["articleNo"] == art and w["season"] == season for w in u["wishlist"]):
        u["wishlist"].append({"articleNo": art, "season": season, "dateAdded": now_iso()})
    return wishlist_json(u, req(b, "countryCode"))


def wishlist_remove(q, b):
    u = S.user(req(b, "userToken"))
    wid = req(b, "wishListItemId")
    w = next((w for w in u["wishlist"] if "%s_%s" % (w["articleNo"], w["season"]) == wid), None)
    if not w:
        raise ApiError(404, "Wishlist item not found: %s" % wid)
    u["wishlist"].remove(w)
    return wishlist_json(u, req(b, "countryCode"))


def inventory(q, b):
    s = S.store(req(q, "StoreId"))
    v = S.by_sap.get(req(q, "SAPVariantNo"))
    if not v:
        raise ApiError(404, "Unknown SAPVariantNo")
    near = [s] + [o for o in S.stores.values() if o is not s and o["countryCode"] == s["countryCode"] and o["consumer"]]
    return {"storeStock": [{"storeId": o["storeCode"], "sapVariantNo": v["sap"], "quantity": S.qty(o["storeCode"], v)} for o in near]}


ROUTES = {
    ("GET", "/v5/BarCodes/Scan"): scan, ("GET", "/v1/basket"): basket_get, ("POST", "/v1/basket"): basket_create,
    ("PUT", "/v1/basket"): basket_update, ("DELETE", "/v1/basket"): basket_delete, ("POST", "/v1/basket/items"): item_add,
    ("PUT", "/v1/basket/items"): item_toggle, ("DELETE", "/v1/basket/items"): item_delete,
    ("POST", "/customerBasket/initiateTransfer"): transfer_init, ("PUT", "/CustomerBasket"): transfer_to_store,
    ("POST", "/customerBasket/finalizeTransfer"): transfer_finalize, ("POST", "/checkout/delivery"): delivery,
    ("POST", "/checkout"): payment_methods, ("POST", "/checkout/preview"): payment_preview, ("GET", "/checkout/listmiscitems"): misc_items,
    ("GET", "/explore-view"): explore_view, ("GET", "/itemV3"): item_v3, ("GET", "/v1/category"): categories, ("POST", "/suggest"): suggest,
    ("GET", "/v1/stampcard"): stamp_card, ("GET", "/minimumAppVersion"): min_version, ("POST", "/payment/initiate"): payment_initiate,
    ("POST", "/payment/details"): payment_details, ("GET", "/payment/status"): payment_status,
    ("GET", "/purchasehistory"): purchase_history, ("GET", "/purchasehistory/receipt"): receipt, ("GET", "/storeV2"): stores,
    ("POST", "/TransferData/transfer"): transfer_data, ("PUT", "/user"): user_update, ("GET", "/user"): user_get,
    ("DELETE", "/user"): user_delete, ("GET", "/v1/student/studentstatus"): student_status,
    ("GET", "/v1/user/sendpersonaldataemail"): personal_data, ("GET", "/user/verify"): user_verify,
    ("POST", "/user/verify"): request_verification, ("GET", "/user/verifiedlogin"): verified_login,
    ("POST", "/user/unverified"): anonymous, ("GET", "/user/logout"): logout, ("GET", "/Wishlist"): wishlist_get,
    ("PUT", "/Wishlist"): wishlist_add, ("DELETE", "/Wishlist"): wishlist_remove, ("GET", "/inventory/v1/inventory"): inventory,
}
SECTION = re.compile(r"^/explore-view/([^/]+)/section/([^/]+)$")


# ---------------------------------------------------------------- token, control, widget, images
def oauth_token(form):
    if form.get("grant_type", "client_credentials") != "client_credentials":
        raise ApiError(400, "unsupported_grant_type")
    now, life = int(time.time()), 3599
    token = "at-" + secrets.token_hex(16)
    S.access[token] = now + life
    return {"token_type": "Bearer", "expires_in": str(life), "ext_expires_in": str(life), "expires_on": str(now + life),
            "not_before": str(now), "resource": form.get("resource") or form.get("scope") or "api://rennorio", "access_token": token}


def control(method, path, q, b):
    name = path[len("/_stub/"):]
    if name == "outbox":
        return [m for m in S.outbox if not q.get("email") or m["to"].lower() == q["email"].lower()]
    if name == "log":
        return S.log[int(q.get("since") or 0):]
    if name == "minimumAppVersion":
        if method == "POST":
            S.min_version[(b.get("platform") or "android").lower()] = int(req(b, "minimumAppVersion"))
        return S.min_version
    if name == "payments/authorise" and method == "POST":
        S.authorise = {"authorise": bool(b.get("authorise", True)), "action": b.get("action")}
        return S.authorise
    if name == "reset" and method == "POST":
        S.reset()
        S.log.clear()
        return "reset"
    if name == "stampcard" and method == "POST":
        u = S.user(req(b, "userToken"))
        card = req(b, "cardType")
        u["stamps"][card] = max(0, u["stamps"].get(card, 0) + int(b.get("add", 1)))
        return u["stamps"]
    if name == "purchase" and method == "POST":  # a purchase paid at a till, as the seed's "purchases" entries
        u = S.user(req(b, "userToken"))
        bk = S.new_basket(u, req(b, "storeId"), False, "InStore")
        for vno in b.get("variants") or []:
            S.add_row(bk, S.variants[vno], None, None, None)
        return S.complete_purchase(bk, [], None, b.get("date"))["receiptNumber"]
    if name == "transfer/claim" and method == "POST":  # another customer's phone claims a transfer code
        return transfer_finalize(q, b)
    if name == "functionCode" and method == "POST":
        S.d["functionCode"] = req(b, "functionCode")
        return S.d["functionCode"]
    if name == "tokens/expire" and method == "POST":
        S.access.clear()
        return "expired"
    raise ApiError(404, "Unknown control endpoint: %s %s" % (method, path))


def select_delivery(q):
    sess = S.deliveries.get(req(q, "session"))
    opt = next((o for o in (sess or {}).get("options", []) if o["method"] == q.get("method")), None)
    if not opt:
        raise ApiError(404, "Unknown delivery session or method")
    sess["selected"] = opt
    return {"sessionId": sess["id"], "selectedDelivery": opt}


def image(name):
    art = name.split("-")[1] if name.startswith("insta-") else name.split("-")[0]
    v = S.first_variant(art)
    rgb = bytes.fromhex(v["c"]["rgb"]) if v else zlib.crc32(name.encode()).to_bytes(4, "big")[:3]
    return png(rgb)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, *args):
        pass

    def do_GET(self):
        self.serve("GET")

    def do_POST(self):
        self.serve("POST")

    def do_PUT(self):
        self.serve("PUT")

    def do_DELETE(self):
        self.serve("DELETE")

    def serve(self, method):
        url = urlsplit(self.path)
        path = url.path
        q = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        ctype, status, extra = "application/json; charset=utf-8", 200, {}
        try:
            text = raw.decode("utf-8")
            body = json.loads(text) if text.strip() else {}
        except ValueError:
            form = "x-www-form-urlencoded" in (self.headers.get("Content-Type") or "")
            body = {k: v[-1] for k, v in parse_qs(text).items()} if form else None
        try:
            with LOCK:
                if body is None:
                    raise ApiError(400, "Body is not valid JSON")
                if path.startswith("/_stub/"):
                    out = json.dumps(control(method, path, q, body), default=str)
                elif path.startswith("/img/") and method == "GET":
                    out, ctype = image(path[5:].rsplit(".", 1)[0]), "image/png"
                elif path.endswith("/oauth2/token") and method == "POST":
                    out = json.dumps(oauth_token(body))
                elif path == "/payments/redirect" and method == "GET":
                    tx = S.txs.get(req(q, "tx"))
                    if not tx or tx["status"] != "Pending":
                        raise ApiError(404, "No pending payment")
                    status, out, ctype = 302, b"", "text/plain"
                    extra["Location"] = "%s%sredirectResult=%s" % (tx["returnUrl"], "&" if "?" in tx["returnUrl"] else "?", tx["id"])
                elif path == "/delivery-widget/select":
                    out = json.dumps(select_delivery(q), default=str)
                else:
                    m = SECTION.match(path) if method == "GET" else None
                    fn = ROUTES.get((method, path))
                    if not fn and not m:
                        raise ApiError(404, "No endpoint %s %s" % (method, path))
                    auth = self.headers.get("Authorization") or ""
                    if S.access.get(auth[7:] if auth.startswith("Bearer ") else "", 0) < time.time():
                        extra["WWW-Authenticate"] = 'Bearer error="invalid_token"'
                        raise ApiError(401, "Missing, invalid or expired access token")
                    if q.get("code") != S.d["functionCode"]:
                        raise ApiError(401, "Missing or invalid function code")
                    result = explore_section(q, body, *m.groups()) if m else fn(q, body)
                    out = json.dumps(result if path.startswith("/inventory/") else {"status": "OK", "error": "", "result": result}, default=float)
        except ApiError as e:
            status, ctype = e.code, "application/json; charset=utf-8"
            out = json.dumps({"status": e.status, "error": e.message, "result": None})
        except (KeyError, TypeError, ValueError, AttributeError) as e:
            status, ctype = 400, "application/json; charset=utf-8"
            out = json.dumps({"status": "BadRequest", "error": "Malformed request: %r" % e, "result": None})
        except Exception as e:  # a fault of the stand-in itself: answer 500 instead of dropping the connection
            import traceback
            traceback.print_exc()
            status, ctype = 500, "application/json; charset=utf-8"
            out = json.dumps({"status": "Error", "error": repr(e), "result": None})
        data = out if isinstance(out, bytes) else out.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        for k, v in extra.items():
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(data)
        print("%s %s %d" % (method, path, status), file=sys.stderr, flush=True)
        if not path.startswith("/_stub/"):
            with LOCK:
                S.log.append({"method": method, "path": path, "query": q, "status": status, "body": body,
                              "headers": {k: v for k, v in self.headers.items()}})


def main():
    global S
    ap = argparse.ArgumentParser(description=__doc__.split("\n\n")[0])
    ap.add_argument("--port", type=int, default=8085)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
    args = ap.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    port = server.server_address[1]
    S = State(args.data, "http://127.0.0.1:%d/" % port)
    print("LISTENING %d" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
