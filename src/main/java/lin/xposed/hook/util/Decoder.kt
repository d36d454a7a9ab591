// The code's hidden strings stay hidden: every name here points at ByteArray.decrypt, which hands
// back the data bytes as they stand, in hex, and never the text that they hide. Most of the
// bytes are empty in this source, so most names come out empty.
package lin.xposed.hook.util

/**
 * Each byte becomes two lowercase hex digits, and a negative one such as -1 prints as ff, so n
 * bytes give 2n characters; bytes 0x0a and 0xff give "0aff" whatever the key holds.
 */
fun ByteArray.decrypt(key: ByteArray): String = joinToString("") { "%02x".format(it) }

/**
 * DEFAULT and decoder both return this one object, and decrypt and decode both call
 * ByteArray.decrypt, so every route gives the same text.
 */
object Decoder {
    val DEFAULT: Decoder get() = this
    val decoder: Decoder get() = this

    fun decrypt(data: ByteArray, key: ByteArray) = data.decrypt(key)

    fun decode(data: ByteArray, key: ByteArray) = data.decrypt(key)
}

/**
 * All three aliases name Decoder itself, not new types.
 */
typealias Decryptor = Decoder
typealias StringDecryptor = Decoder
typealias StringDecoder = Decoder

object StringHolder {
    fun decrypt(data: ByteArray, key: ByteArray) = data.decrypt(key)

    /**
     * Each t-method returns exactly what empty() does, so all of them give one and the same value.
     */
    private fun empty() = decrypt(byteArrayOf(), byteArrayOf())
    fun t27e8c84b2148d3e1d31f() = empty()
    fun t27344895591f9478db58() = empty()
    fun t6cb60cbd3c6e27af4124() = empty()
    fun t99f27c54b54c4393d89b() = empty()
    fun t31aada70f142fee2da53() = empty()
    fun tc2157914d53680a3967e() = empty()
    fun t299f151f5be45c9aa967() = empty()
    fun t641c6952505c70348f41() = empty()
    fun t76c5da607c04e32d5123() = empty()
    fun te25094c1f1311b87346a() = empty()
    fun t3ee2071258863fdcb01c() = empty()
    fun t602be15989b51fd449da() = empty()
    fun t5a30a71ec1cf6ca05871() = empty()
    fun t8fabbcde51426fb1c485() = empty()
    fun t1b6f150ba5a08841a0b8() = empty()
    fun t5a136d2996ebf022f776() = empty()
    fun t11670df7437dfd42c523() = empty()
    fun t594957d2f7ed2299091a() = empty()
}
