package controllers

/**
 * The reverse routers of the controllers, as the pages and Secured use them.
 */
object routes {
  val Application = new ReverseApplication
  val Authentication = new ReverseAuthentication

  object javascript {
    val Application = new controllers.javascript.ReverseApplication
    val Authentication = new controllers.javascript.ReverseAuthentication
  }

  object ref {
    val Application = new controllers.ref.ReverseApplication
    val Authentication = new controllers.ref.ReverseAuthentication
  }
}
