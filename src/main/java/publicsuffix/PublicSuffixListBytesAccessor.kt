/*
 * Lets callers read or replace one PublicSuffixDatabase's list bytes through the generic get and
 * set of a mutable property reference.
 */
package publicsuffix

import kotlin.jvm.internal.MutablePropertyReference0Impl
import okhttp3.internal.publicsuffix.PublicSuffixDatabase

// Bound reference to the private publicSuffixListBytes property of a PublicSuffixDatabase.
class PublicSuffixListBytesAccessor(database: PublicSuffixDatabase) : MutablePropertyReference0Impl(
    database,
    PublicSuffixDatabase::class.java,
    "publicSuffixListBytes",
    "getPublicSuffixListBytes()[B",
    0
) {
    override fun get(): Any? {
        return PublicSuffixDatabase.`access$getPublicSuffixListBytes$p`(receiver as PublicSuffixDatabase)
    }

    override fun set(obj: Any?) {
        // Any value that is not a non-null ByteArray makes this cast throw.
        PublicSuffixDatabase.`access$setPublicSuffixListBytes$p`(receiver as PublicSuffixDatabase, obj as ByteArray)
    }
}
