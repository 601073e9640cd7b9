package validation

import app.user.Jwt

/** A JWT is invalid once its expiry (seconds since the epoch), if it has one, has passed. */
fun isInvalidJwt(jwt: Jwt): Boolean {
    val exp = jwt.getExp() ?: return false
    return exp * 1000 < System.currentTimeMillis()
}
