/*
 * Matches each request's method and its path, taken relative to a settable prefix, against a fixed
 * table, and returns the controller action for it. Fixed paths are matched whole. Paths made of a
 * word and one segment are split by Named, and the segment is decoded. The word and the method
 * then pick an action that takes that name, and a request the table does not hold gets no handler.
 */
import play.api.mvc.{Handler, RequestHeader}

import controllers.{Application, Authentication}

/**
 * The router: each route that the reverse routers in controllers spell, by method and path. An
 * unknown path is not matched, so Play answers 404.
 */
object Routes extends play.core.Router.Routes {

  private var _prefix = "/"

  def setPrefix(prefix: String): Unit = _prefix = prefix

  def prefix: String = _prefix

  /**
   * With the default prefix "/" this is empty, so paths are cut after "/"; with prefix "/app" it
   * is "/", so "/app/login" is cut to "login".
   */
  def defaultPrefix: String = if (prefix.endsWith("/")) "" else "/"

  def documentation: Seq[(String, String, String)] = Nil

  /** A word, then one derivName segment, path-encoded by the reverse routers. */
  private val Named = "([A-Za-z]+)/([^/]+)".r

  def routes: PartialFunction[RequestHeader, Handler] = Function.unlift { (request: RequestHeader) =>
    val base = prefix + defaultPrefix
    // The bare prefix maps to the home route, and a path outside the prefix becomes "/", which no
    // case below matches.
    val path = if (request.path == prefix) "" else if (request.path.startsWith(base)) request.path.drop(base.length) else "/"
    (request.method, path) match {
      case ("GET", "") => Some(Application.index2())
      case ("GET", "login") => Some(Authentication.login())
      case ("POST", "login") => Some(Authentication.authenticate())
      case ("POST", "logout") => Some(Authentication.logout())
      case ("GET", "uploadForm") => Some(Application.uploadForm())
      case ("POST", "upload") => Some(Application.upload())
      case ("GET", "parsetest") => Some(Application.parseTest())
      case ("POST", "parseTestSubmit") => Some(Application.parseTestSubmit())
      case ("POST", "logClientMsg") => Some(Application.logClientMsg())
      case ("GET", "galleryDerivations") => Some(Application.galleryDerivations())
      // The regex must match the whole path, so "derivation/a%20b" gives the name "a b", while
      // "derivation/a/b" matches nothing.
      case (method, Named(word, encoded)) =>
        val name = play.utils.UriEncoding.decodePathSegment(encoded, "utf-8")
        (method, word) match {
          case ("GET", "getState") => Some(Application.getState(name))
          case ("GET", "derivation") => Some(Application.derivation(name))
          case ("GET", "downloadDerivation") => Some(Application.downloadDerivation(name))
          case ("POST", "newDerivation") => Some(Application.newDerivation(name))
          case ("POST", "applyTactic") => Some(Application.applyTactic(name))
          case ("POST", "setCurNode") => Some(Application.setCurNode(name))
          case ("POST", "resetTree") => Some(Application.resetTree(name))
          case ("POST", "loadGalleryDeriv") => Some(Application.loadGalleryDeriv(name))
          case _ => None
        }
      case _ => None
    }
  }
}
