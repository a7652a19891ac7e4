/*
 * Returns Play Call values, each an HTTP verb plus a URL, for the Application routes by joining
 * the router prefix, the default prefix and a fixed path segment. Methods that take derivName
 * encode it as a UTF-8 path segment, pass it through the String PathBindable's unbind and append
 * it after the segment's slash. The methods keep no state of their own and can be called in any
 * order.
 */
import Routes.{ prefix => _prefix, defaultPrefix => _defaultPrefix }

import play.api.mvc._

package controllers {

  // Builds the URLs of the Application controller's routes
  class ReverseApplication {

    /**
     * Names are path-encoded first, so a slash cannot split the path: "a b/c" becomes
     * "a%20b%2Fc".
     */
    def getState(derivName: String): Call = {
      // With a prefix of "/" and an empty default prefix, getState("x") yields GET "/getState/x".
      // The other derivName methods differ only in verb and leading segment.
      Call("GET", _prefix + { _defaultPrefix } + "getState/" + implicitly[PathBindable[String]].unbind("derivName", play.utils.UriEncoding.encodePathSegment(derivName, "utf-8")))
    }
  
    def uploadForm(): Call = {
      // uploadForm is fetched with GET, while upload posts to its own segment.
      Call("GET", _prefix + { _defaultPrefix } + "uploadForm")
    }
  
    def parseTestSubmit(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "parseTestSubmit")
    }
  
    def logClientMsg(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "logClientMsg")
    }
  
    def parseTest(): Call = {
      // The path is the lowercase "parsetest", not the method's spelling.
      Call("GET", _prefix + { _defaultPrefix } + "parsetest")
    }
  
    def resetTree(derivName: String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "resetTree/" + implicitly[PathBindable[String]].unbind("derivName", play.utils.UriEncoding.encodePathSegment(derivName, "utf-8")))
    }
  
    def galleryDerivations(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "galleryDerivations")
    }
  
    def newDerivation(derivName: String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "newDerivation/" + implicitly[PathBindable[String]].unbind("derivName", play.utils.UriEncoding.encodePathSegment(derivName, "utf-8")))
    }
  
    def upload(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "upload")
    }
  
    def index2(): Call = {
      // Only the prefix is used, so this points at the application root with no segment.
      Call("GET", _prefix)
    }
  
    def loadGalleryDeriv(derivName: String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "loadGalleryDeriv/" + implicitly[PathBindable[String]].unbind("derivName", play.utils.UriEncoding.encodePathSegment(derivName, "utf-8")))
    }
  
    def derivation(derivName: String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "derivation/" + implicitly[PathBindable[String]].unbind("derivName", play.utils.UriEncoding.encodePathSegment(derivName, "utf-8")))
    }
  
    def applyTactic(derivName: String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "applyTactic/" + implicitly[PathBindable[String]].unbind("derivName", play.utils.UriEncoding.encodePathSegment(derivName, "utf-8")))
    }
  
    def downloadDerivation(derivName: String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "downloadDerivation/" + implicitly[PathBindable[String]].unbind("derivName", play.utils.UriEncoding.encodePathSegment(derivName, "utf-8")))
    }
  
    def setCurNode(derivName: String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "setCurNode/" + implicitly[PathBindable[String]].unbind("derivName", play.utils.UriEncoding.encodePathSegment(derivName, "utf-8")))
    }
  
  }


}
