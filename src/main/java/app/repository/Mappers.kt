/*
 * Turns backend models into the SDK's types. Catalogue items become Product through ProductMapper.
 * Both user responses become UserDetails field by field: a null isStudent becomes false, and a
 * null or empty e-mail gives isVerified false.
 */
package app.repository

import com.dralavia.rennorio.model.RennorioItem
import com.dralavia.rennorio.model.RennorioUpdateUserRsp
import com.dralavia.rennorio.model.RennorioUserRsp
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.UserDetails

/** [ProductMapper.toProduct] as a function and as an extension. */
@JvmName("toProductOf")
fun toProduct(item: RennorioItem): Product = ProductMapper.toProduct(item)

fun RennorioItem.toProduct(): Product = ProductMapper.toProduct(this)

/** A user counts as verified (has an account) once an e-mail is set. */
fun RennorioUserRsp.toUserDetails(): UserDetails = UserDetails(
    id = id,
    userToken = userToken,
    userId = userId,
    isVerified = !email.isNullOrEmpty(),
    name = name,
    email = email,
    isStudent = isStudent ?: false,
    capabilities = capabilities,
    termsAcceptedDate = termsAcceptedDate,
)

fun RennorioUpdateUserRsp.toUserDetails(): UserDetails = UserDetails(
    id = id,
    userToken = userToken,
    userId = userId,
    isVerified = !email.isNullOrEmpty(),
    name = name,
    email = email,
    isStudent = isStudent ?: false,
    capabilities = capabilities,
    termsAcceptedDate = termsAcceptedDate,
)
