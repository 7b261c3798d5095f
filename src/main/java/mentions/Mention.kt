/*
 * Plain holder of a screen name and user id, assigned after construction.
 */
package mentions

class Mention {
    lateinit var screenName: String
    lateinit var userId: String
}
