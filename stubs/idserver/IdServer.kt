// Stand-in for the ID server (outside code: the game maker's ID backend). A plain working
// server on 127.0.0.1 that answers the API methods the SDK's clients send, computing each answer
// from the request and its own state: accounts created and confirmed with the PIN it sent, sessions,
// friends, profiles and their uploaded images, shop items, texts and the SDK's remote configuration.
// Answers are {"ok": true, "data": {...}} or {"ok": false, "error": "<type>"}; a missing or unknown
// token gets HTTP 401.
package idserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

class IdServer : AutoCloseable {

    class Account(val scid: String, var email: String?) {
        var name: String? = null
        var avatarImage: String? = null
        var imageId: String? = null
        var imageURL: String? = null
        val friends = mutableSetOf<String>()
        val requestsReceived = mutableSetOf<String>()
        val games = mutableMapOf<String, String>()
        val items = mutableListOf<JSONObject>()
    }

    val accounts = ConcurrentHashMap<String, Account>()
    /** The PIN last sent to each e-mail address (what the player would read from the mail). */
    val sentPins = ConcurrentHashMap<String, String>()
    /** The texts served per language. */
    val texts = ConcurrentHashMap<String, Map<String, String>>()
    /** The SDK's remote configuration served to each game. */
    val configurations = ConcurrentHashMap<String, JSONObject>()
    /** Uploaded profile images by id: the uploader, the image and its review status. */
    class Image(val scid: String, val data: ByteArray, val status: String)
    val images = ConcurrentHashMap<String, Image>()
    /** Notification tokens acknowledged, with their event. */
    val acknowledged = mutableListOf<String>()

    private val sessions = ConcurrentHashMap<String, String>()
    private val ids = AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun nextId(prefix: String) = "$prefix${ids.incrementAndGet()}"

    private fun encode(text: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())

    /** A scid token: an unsigned JSON web token whose subject is the account. */
    fun scidToken(scid: String) =
        "${encode("{\"alg\":\"none\"}")}.${encode(JSONObject().put("sub", scid).put("n", ids.incrementAndGet()).toString())}.x"

    private fun scidOf(token: String?): String? = try {
        token?.split('.')?.getOrNull(1)?.let { JSONObject(String(Base64.getUrlDecoder().decode(it))).getString("sub") }
            ?.takeIf { accounts.containsKey(it) }
    } catch (e: Exception) {
        null
    }

    fun newAccount(email: String?) = Account(nextId("scid-"), email).also { accounts[it.scid] = it }

    private class Failure(val error: String, val status: Int = 200) : Exception(error)

    private fun answer(exchange: HttpExchange) {
        val fields = exchange.requestBody.readBytes().decodeToString().split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val path = exchange.requestURI.path
        // An uploaded image is served at the URL the upload answered.
        if (path.startsWith("/images/")) images[path.removePrefix("/images/")]?.let {
            exchange.sendResponseHeaders(200, it.data.size.toLong())
            exchange.responseBody.write(it.data)
            return
        }
        // Web SSO links are "create" too, told apart by their API's path.
        val method = path.substringAfterLast('/').let { if (path.contains("/websso/")) "sso.$it" else it }
        val (status, body) = try {
            200 to JSONObject().put("ok", true).put("data", handle(method, fields, bearer))
        } catch (e: Failure) {
            e.status to JSONObject().put("ok", false).put("error", e.error)
        }
        val bytes = body.toString().toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun pinFor(email: String) = "%06d".format(Random.nextInt(1_000_000)).also { sentPins[email] = it }

    private fun checkPin(fields: Map<String, String>) {
        val email = fields["email"] ?: throw Failure("generic")
        if (sentPins[email] == null || sentPins[email] != fields["pin"]) throw Failure("invalid_pin")
    }

    private fun session(bearer: String?): Account =
        sessions[bearer]?.let { accounts[it] } ?: throw Failure("unauthorized", 401)

    private fun Account.profile(viewer: Account? = null) = JSONObject()
        .put("account", scid).put("scid", scid).put("name", name).put("avatarImage", avatarImage)
        .put("imageId", imageId).put("imageURL", imageURL)
        .put("profileId", "p-$scid").put("nameChangeAllowed", true).put("imageChangeAllowed", true)
        .put("universalLink", "https://127.0.0.1/p?p=p-$scid").put("email", email)
        .put("status", viewer?.let {
            when (scid) {
                in it.friends -> "FRIENDS"
                in it.requestsReceived -> "REQUEST_RECEIVED"
                else -> if (it.scid in requestsReceived) "REQUEST_SENT" else null
            }
        }).put("timestamp", System.currentTimeMillis())
        .put("systems", JSONArray(games.map { (game, name) -> JSONObject().put("game", game).put("username", name) }))

    private fun imageUrl(id: String) = "$url/images/$id"

    /** The image of the request's "imageId", which the session's account uploaded. */
    private fun ownImage(me: Account, fields: Map<String, String>): Pair<String, Image> =
        fields["imageId"].orEmpty().let { id -> id to (images[id]?.takeIf { it.scid == me.scid } ?: throw Failure("image_not_found")) }

    private fun handle(method: String, fields: Map<String, String>, bearer: String?): JSONObject {
        val empty = JSONObject()
        return when (method) {
            "create" -> {
                val email = fields["email"] ?: throw Failure("generic")
                if (accounts.values.any { it.email == email }) throw Failure("email_in_use")
                pinFor(email)
                JSONObject().put("email", email).put("status", "pin_sent")
            }
            "create.confirm" -> {
                checkPin(fields)
                val account = newAccount(fields["email"])
                JSONObject().put("token", bearer ?: nextId("game-")).put("scidToken", scidToken(account.scid))
            }
            "login" -> {
                val email = fields["email"] ?: throw Failure("generic")
                val account = accounts.values.firstOrNull { it.email == email } ?: throw Failure("account_not_found")
                fields["game"]?.takeIf { it.isNotEmpty() }?.let { account.games[it] = account.name ?: account.scid }
                pinFor(email)
                JSONObject().put("email", email).put("status", "pin_sent")
            }
            "login.validate" -> empty.also { checkPin(fields) }
            "login.confirm" -> {
                checkPin(fields)
                val account = accounts.values.first { it.email == fields["email"] }
                JSONObject().put("scidToken", scidToken(account.scid)).put("email", account.email).put("token", bearer)
            }
            "tokenLogin.validate", "tokenLogin.confirm" -> {
                val account = scidOf(fields["scid_token"])?.let { accounts[it] } ?: throw Failure("invalid_token")
                fields["application"]?.let { account.games[it] = account.name ?: account.scid }
                JSONObject().put("scidToken", fields["scid_token"]).put("email", account.email).put("game", fields["application"])
            }
            "guest.create" -> JSONObject().put("scidToken", scidToken(newAccount(null).scid))
            "session.create" -> {
                val scid = scidOf(bearer) ?: throw Failure("unauthorized", 401)
                JSONObject().put("sessionToken", nextId("session-").also { sessions[it] = scid })
            }
            "session.invalidate" -> empty.also { sessions.remove(fields["sessionToken"]) }
            "info.get" -> JSONObject().put("games", JSONObject(session(bearer).games as Map<*, *>))
            "settings.get", "settings.set" -> JSONObject().put("email", JSONObject().put("id", "email").put("consent", fields["accept_marketing"] == "true").also { session(bearer) })
            "settings.setConsent" -> JSONObject().put("id", fields["marketing_scope"]).put("consent", fields["marketing_scope_consent"] == "true").also { session(bearer) }
            "notification.ack" -> empty.also { synchronized(acknowledged) { acknowledged += "${fields["event"]}:${fields["token"]}" } }
            "profile.get" -> session(bearer).profile()
            "profile.set" -> session(bearer).apply {
                fields["name"]?.let { name = it }
                fields["avatarImage"]?.let { avatarImage = it }
            }.profile()
            "profile.public.get" -> {
                val me = session(bearer)
                val scid = fields["account"] ?: fields["profileId"]?.removePrefix("p-")
                (accounts[scid] ?: throw Failure("profile_not_found")).profile(me)
            }
            "friends.get" -> {
                val me = session(bearer)
                fun list(scids: Collection<String>) = JSONArray(scids.mapNotNull { accounts[it]?.profile(me) })
                JSONObject().put("friends", list(me.friends)).put("receivedInvites", list(me.requestsReceived))
                    .put("sentInvites", list(accounts.values.filter { me.scid in it.requestsReceived }.map { it.scid }))
            }
            "friends.ingame.get" -> JSONObject().put("friends", JSONArray(session(bearer).friends.mapNotNull { accounts[it]?.profile() }))
            "friends.request.create", "friends.request.accept" -> {
                val me = session(bearer)
                val targets = fields["accounts"].orEmpty().split(',').mapNotNull { accounts[it] }
                targets.forEach { other ->
                    if (other.scid in me.requestsReceived || method.endsWith("accept")) {
                        me.requestsReceived -= other.scid
                        me.friends += other.scid
                        other.friends += me.scid
                    } else other.requestsReceived += me.scid
                }
                JSONObject().put("profiles", JSONArray(targets.map { it.profile(me) }))
            }
            "friends.request.reject" -> empty.also { session(bearer).requestsReceived -= fields["account"].orEmpty() }
            "friends.request.cancel" -> empty.also { accounts[fields["account"]]?.requestsReceived?.remove(session(bearer).scid) }
            "friends.remove" -> empty.also {
                val me = session(bearer)
                me.friends -= fields["account"].orEmpty()
                accounts[fields["account"]]?.friends?.remove(me.scid)
            }
            "profile.image.upload" -> {
                val me = session(bearer)
                val data = try {
                    Base64.getDecoder().decode(fields["image"].orEmpty())
                } catch (e: IllegalArgumentException) {
                    ByteArray(0)
                }
                // No one reviews here: any image passes, and an upload without one is refused.
                val status = if (data.isEmpty()) "REVIEW_STATUS_NO" else "REVIEW_STATUS_YES"
                val id = nextId("image-").also { images[it] = Image(me.scid, data, status) }
                JSONObject().put("imageId", id).put("imageURL", imageUrl(id)).put("status", status)
            }
            "profile.image.status" -> JSONObject().put("status", ownImage(session(bearer), fields).second.status)
            "profile.image.complete" -> {
                val me = session(bearer)
                val (id, image) = ownImage(me, fields)
                // An accepted image becomes the profile's; a cancelled one is dropped.
                if (fields["accept"] == "true") {
                    me.imageId = id
                    me.imageURL = imageUrl(id)
                } else images.remove(id)
                JSONObject().put("imageId", id).put("imageURL", imageUrl(id)).put("status", image.status).put("profile", me.profile())
            }
            "configuration.get" -> (configurations[fields["game"]] ?: JSONObject()).let {
                // The version changes with the values.
                JSONObject().put("configuration", it).put("version", it.toString().hashCode().toString())
            }
            "report.image", "report.name" -> empty.also { session(bearer) }
            "inventory.get" -> JSONObject().put("items", JSONArray(session(bearer).items))
            "item.claim" -> {
                val item = JSONObject().put("id", nextId("item-")).put("productId", fields["productId"])
                    .put("status", "CLAIM_IN_PROGRESS").put("claimToken", nextId("claim-"))
                item.also { session(bearer).items += it }
            }
            "claim.complete" -> {
                val me = session(bearer)
                val item = me.items.firstOrNull { it.optString("claimToken") == fields["claimToken"] } ?: throw Failure("claim_not_found")
                me.items -= item
                JSONObject().put("productId", item.getString("productId")).put("contents", JSONObject())
            }
            "item.donate" -> {
                val me = session(bearer)
                val to = accounts[fields["toScid"]] ?: throw Failure("account_not_found")
                val id = nextId("item-")
                to.items += JSONObject().put("id", id).put("productId", "${fields["application"]}.${fields["type"]}.${fields["tier"]}")
                    .put("type", fields["type"]).put("tier", fields["tier"]).put("status", "DONATION_RECEIVED")
                    .put("fromScid", me.scid).put("name", me.name).put("timestamp", System.currentTimeMillis())
                JSONObject().put("id", id).put("productId", "${fields["application"]}.${fields["type"]}.${fields["tier"]}")
                    .put("type", fields["type"]).put("tier", fields["tier"]).put("status", "DONATION_SENT").put("toScid", to.scid)
            }
            "donation.accept", "donation.reject" -> {
                val me = session(bearer)
                val item = me.items.firstOrNull { it.getString("id") == fields["id"] } ?: throw Failure("item_not_found")
                me.items -= item
                if (method == "donation.accept") me.items += item.put("status", "AVAILABLE")
                item
            }
            "profiles.shared.get" -> JSONObject().put("profiles", JSONArray(fields["tokens"].orEmpty().split(',').mapNotNull { scidOf(it)?.let { s -> accounts[s]?.profile() } }))
            "assets.get" -> JSONObject(texts[fields["lang"]] ?: emptyMap<String, String>())
            "sso.create" -> {
                val url = fields["destinationURL"].orEmpty()
                JSONObject().put("url", url + (if ('?' in url) "&" else "?") + "sso=" + session(bearer).scid)
            }
            else -> throw Failure("unknown_method")
        }
    }
}
