/*
 * Builds one Play HandlerRef for every action of controllers.Application. Each pairs the Action
 * that the controller method returns with a HandlerDef, which records the controller and method
 * names, the parameter types, the HTTP verb, a route comment and the path pattern. The methods
 * share no state, and each call invokes the controller method again. Every path starts with
 * Routes.prefix, which is imported here under the alias _prefix.
 */
import Routes.{prefix => _prefix}

package controllers.ref {

  // Handler references for the routes served by controllers.Application
  class ReverseApplication {

    /**
     * The path is a triple-quoted string with no interpolation, so $derivName<[^/]+> stays
     * literal. It marks a dynamic segment of one or more characters other than a slash:
     * getState/demo matches, getState/a/b does not. The derivName argument reaches only the
     * controller call, and Seq(classOf[String]) records that single String parameter.
     */
    def getState(derivName:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.getState(derivName), HandlerDef(this, "controllers.Application", "getState", Seq(classOf[String]), "GET", """""", _prefix + """getState/$derivName<[^/]+>""")
    )
  
    /**
     * Methods with no parameters pass Seq() as their parameter types, and the empty triple-quoted
     * string leaves the route comment blank.
     */
    def uploadForm(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.uploadForm(), HandlerDef(this, "controllers.Application", "uploadForm", Seq(), "GET", """""", _prefix + """uploadForm""")
    )
  
    def parseTestSubmit(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.parseTestSubmit(), HandlerDef(this, "controllers.Application", "parseTestSubmit", Seq(), "POST", """""", _prefix + """parseTestSubmit""")
    )
  
    /**
     * The route comment text Client Logging is kept verbatim in the HandlerDef.
     */
    def logClientMsg(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.logClientMsg(), HandlerDef(this, "controllers.Application", "logClientMsg", Seq(), "POST", """Client Logging""", _prefix + """logClientMsg""")
    )
  
    /**
     * The method name parseTest and its path parsetest differ in case, and the HandlerDef stores
     * both as written.
     */
    def parseTest(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.parseTest(), HandlerDef(this, "controllers.Application", "parseTest", Seq(), "GET", """ Test pages""", _prefix + """parsetest""")
    )
  
    /**
     * This POST route uses the same derivName segment pattern as the GET routes, so only the verb
     * and the leading path word set it apart.
     */
    def resetTree(derivName:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.resetTree(derivName), HandlerDef(this, "controllers.Application", "resetTree", Seq(classOf[String]), "POST", """Reset""", _prefix + """resetTree/$derivName<[^/]+>""")
    )
  
    def galleryDerivations(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.galleryDerivations(), HandlerDef(this, "controllers.Application", "galleryDerivations", Seq(), "GET", """ Gallery""", _prefix + """galleryDerivations""")
    )
  
    def newDerivation(derivName:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.newDerivation(derivName), HandlerDef(this, "controllers.Application", "newDerivation", Seq(classOf[String]), "POST", """""", _prefix + """newDerivation/$derivName<[^/]+>""")
    )
  
    def upload(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.upload(), HandlerDef(this, "controllers.Application", "upload", Seq(), "POST", """""", _prefix + """upload""")
    )
  
    /**
     * The prefix plus an empty string makes this route the application root.
     */
    def index2(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.index2(), HandlerDef(this, "controllers.Application", "index2", Seq(), "GET", """ Home page; Show the derivations in""", _prefix + """""")
    )
  
    def loadGalleryDeriv(derivName:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.loadGalleryDeriv(derivName), HandlerDef(this, "controllers.Application", "loadGalleryDeriv", Seq(classOf[String]), "POST", """""", _prefix + """loadGalleryDeriv/$derivName<[^/]+>""")
    )
  
    def derivation(derivName:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.derivation(derivName), HandlerDef(this, "controllers.Application", "derivation", Seq(classOf[String]), "GET", """""", _prefix + """derivation/$derivName<[^/]+>""")
    )
  
    def applyTactic(derivName:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.applyTactic(derivName), HandlerDef(this, "controllers.Application", "applyTactic", Seq(classOf[String]), "POST", """""", _prefix + """applyTactic/$derivName<[^/]+>""")
    )
  
    def downloadDerivation(derivName:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.downloadDerivation(derivName), HandlerDef(this, "controllers.Application", "downloadDerivation", Seq(classOf[String]), "GET", """""", _prefix + """downloadDerivation/$derivName<[^/]+>""")
    )
  
    def setCurNode(derivName:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      controllers.Application.setCurNode(derivName), HandlerDef(this, "controllers.Application", "setCurNode", Seq(classOf[String]), "POST", """""", _prefix + """setCurNode/$derivName<[^/]+>""")
    )
  
  }

}
