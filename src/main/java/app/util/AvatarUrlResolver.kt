/*
 * Picks a user's avatar URL: a non-empty avatar profile URL wins; otherwise a URL is built from
 * the platform subdomain and profile image UUID; with neither, the result is null.
 */
package app.util

import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.mobile.session.User

class AvatarUrlResolver {
    companion object {
        fun resolve(platformSubDomain: String?, user: User?): String? {
            return if (user != null && user.avatar != null && !StringUtils2.isEmpty(user.avatar?.profileUrl)) {
                user.avatar?.profileUrl
            } else if (platformSubDomain != null && user != null && !StringUtils2.isEmpty(user.profileImgUUID)) {
                UserRepo.profileImageUrl(platformSubDomain, user.profileImgUUID)
            } else {
                null
            }
        }
    }
}
