/*
 * Generates JavaScript call helpers for the login and logout actions, each a JS function wrapped
 * in a JavascriptReverseRoute that returns _wA with an HTTP method and a URL made of Routes'
 * prefix, default prefix and a fixed path.
 */
import Routes.{ prefix => _prefix, defaultPrefix => _defaultPrefix }
import play.core.Router.JavascriptReverseRoute

package controllers.javascript {

  class ReverseAuthentication {

  
    def authenticate: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Authentication.authenticate",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "login"})
      }
   """
    )
  
    def logout: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Authentication.logout",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "logout"})
      }
   """
    )
  
    /**
     * Shares the "login" path with authenticate; only the GET method here versus POST there tells
     * the two requests apart.
     */
    def login: JavascriptReverseRoute = JavascriptReverseRoute(
      "controllers.Authentication.login",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "login"})
      }
   """
    )
  
  }


}
