package sh

/** A phone number as the sign-up form holds it: the country calling code and the local number. */
data class PhoneNumber(
    val countryCode: Int,
    val number: String,
)
