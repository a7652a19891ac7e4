package models

import melrodex.PersistentStorage

/**
 * A user who can sign in; equal users are equal keys in GlobalState's map.
 */
case class User(email: String, name: String, password: String)

object User {

  /** The stored user with this email. */
  def findByEmail(email: String): Option[User] = PersistentStorage.getUser(email)
}
