/*
 * Produces client-side JavaScript for calling the application's routes: each method builds the
 * source of a JS function and wraps it, with the controller action's name, in a
 * JavascriptReverseRoute. Every generated function returns _wA({method, url}), where the URL is a
 * JS string expression built from Routes' prefix, its default prefix and a fixed path segment.
 * Routes keyed by a derivation name also append that name, first run through encodeURIComponent
 * and then through the JavaScript unbind function of the implicit PathBindable[String], whose
 * source is spliced into the string. Because the members are defs, the strings are rebuilt and the
 * prefixes reread on every call.
 */
import Routes.{ prefix => _prefix, defaultPrefix => _defaultPrefix }
import play.core.Router.JavascriptReverseRoute
import play.api.mvc.PathBindable

package controllers.javascript {

  /**
   * Holds no fields; its members differ only in action name, HTTP method, path segment and whether
   * the generated function takes derivName.
   */
  class ReverseApplication {

  
    /**
     * With a prefix of "/app" and a default prefix of "/", the emitted URL expression is "/app/" +
     * "getState/" + (unbind)("derivName", encodeURIComponent(derivName)), so a name containing
     * spaces or slashes is percent-encoded before it joins the path.
     */
    def getState: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.getState",
      """
      function(derivName) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "getState/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("derivName", encodeURIComponent(derivName))})
      }
   """
    )
  
    def uploadForm: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.uploadForm",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "uploadForm"})
      }
   """
    )
  
    /**
     * The generated function takes no arguments and hands _wA only a method and a URL, so nothing
     * about the submitted data appears in this route's code.
     */
    def parseTestSubmit: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.parseTestSubmit",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "parseTestSubmit"})
      }
   """
    )
  
    def logClientMsg: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.logClientMsg",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "logClientMsg"})
      }
   """
    )
  
    def parseTest: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.parseTest",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "parsetest"})
      }
   """
    )
  
    def resetTree: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.resetTree",
      """
      function(derivName) {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "resetTree/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("derivName", encodeURIComponent(derivName))})
      }
   """
    )
  
    def galleryDerivations: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.galleryDerivations",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "galleryDerivations"})
      }
   """
    )
  
    def newDerivation: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.newDerivation",
      """
      function(derivName) {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "newDerivation/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("derivName", encodeURIComponent(derivName))})
      }
   """
    )
  
    def upload: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.upload",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "upload"})
      }
   """
    )
  
    /**
     * Unlike the other routes, this one concatenates only _prefix, with no default prefix and no
     * path segment, so with a prefix of "/app" the URL is just "/app".
     */
    def index2: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.index2",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + """"})
      }
   """
    )
  
    def loadGalleryDeriv: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.loadGalleryDeriv",
      """
      function(derivName) {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "loadGalleryDeriv/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("derivName", encodeURIComponent(derivName))})
      }
   """
    )
  
    def derivation: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.derivation",
      """
      function(derivName) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "derivation/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("derivName", encodeURIComponent(derivName))})
      }
   """
    )
  
    def applyTactic: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.applyTactic",
      """
      function(derivName) {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "applyTactic/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("derivName", encodeURIComponent(derivName))})
      }
   """
    )
  
    def downloadDerivation: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.downloadDerivation",
      """
      function(derivName) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "downloadDerivation/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("derivName", encodeURIComponent(derivName))})
      }
   """
    )
  
    /**
     * Same shape as the other derivName routes: renaming the JS parameter also means changing the
     * "derivName" key passed alongside the encoded value to the unbind function.
     */
    def setCurNode: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Application.setCurNode",
      """
      function(derivName) {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "setCurNode/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("derivName", encodeURIComponent(derivName))})
      }
   """
    )
  
  }


}
