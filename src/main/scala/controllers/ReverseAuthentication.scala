/*
 * Returns Play Call values for the Authentication routes, built from the router prefixes.
 */
import Routes.{ prefix => _prefix, defaultPrefix => _defaultPrefix }

import play.api.mvc._

package controllers {

  // Builds the URLs of the Authentication controller's routes
  class ReverseAuthentication {

    def authenticate(): Call = {
      // Shares the "login" path with login(); only the POST verb tells them apart.
      Call("POST", _prefix + { _defaultPrefix } + "login")
    }
  
    def logout(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "logout")
    }
  
    def login(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "login")
    }
  
  }


}
