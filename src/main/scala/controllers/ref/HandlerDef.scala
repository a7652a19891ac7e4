package controllers.ref

/**
 * Builds Play's HandlerDef from the older form without the class loader and router package, which
 * the ref reverse routers call.
 */
object HandlerDef {
  def apply(router: AnyRef, controller: String, method: String, parameterTypes: Seq[Class[_]], verb: String,
            comments: String, path: String): play.core.Router.HandlerDef =
    play.core.Router.HandlerDef(router.getClass.getClassLoader, "", controller, method, parameterTypes, verb, comments, path)
}
