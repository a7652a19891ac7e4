/*
 * Builds Play HandlerRefs for the actions of controllers.Authentication. Each pairs the
 * controller's Action with a HandlerDef holding the names, the verb and a path under
 * Routes.prefix, which is aliased as _prefix.
 */
import Routes.{prefix => _prefix}

package controllers.ref {

  // Handler references for the routes served by controllers.Authentication
  class ReverseAuthentication {

    /**
     * This route shares the login path with login(), which is GET, so only its POST verb tells the
     * two apart.
     */
    def authenticate(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Authentication.authenticate(), HandlerDef(this, "controllers.Authentication", "authenticate", Seq(), "POST", """""", _prefix + """login""")
    )
  
    def logout(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Authentication.logout(), HandlerDef(this, "controllers.Authentication", "logout", Seq(), "POST", """""", _prefix + """logout""")
    )
  
    def login(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Authentication.login(), HandlerDef(this, "controllers.Authentication", "login", Seq(), "GET", """""", _prefix + """login""")
    )
  
  }

}
