package session

/** The preference keys that belong to the signed-in session; sign-out removes them and keeps the settings. */
object SessionKeys {
    val keys: List<String> = listOf("jwt_token", "user_id")
}
