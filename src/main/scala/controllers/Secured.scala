/*
 * Gates controller actions on the session's "email" entry and redirects to the login page when
 * that entry is absent. IsAuthenticated hands f the raw email, while Authenticated also looks up
 * the User and wraps the request with it.
 */
package controllers

import play.api.mvc._

import models.User

trait Secured {

    private def email(request: RequestHeader) = request.session.get("email")

    private def onUnauthorized(request: RequestHeader) = Results.Redirect(routes.Authentication.login)

    def IsAuthenticated(f: => String => Request[AnyContent] => Result) = Security.Authenticated(email, onUnauthorized) { user =>
        Action(request => f(user)(request))
    }

    case class AuthenticatedRequest[A](val user: User, private val request: Request[A]) extends WrappedRequest(request)

    // Runs f with the logged-in user, or redirects to the login page
    def Authenticated[A](p: BodyParser[A])(f: AuthenticatedRequest[A] => Result) = {
        Action(p) { request =>
            // A session email with no matching User redirects just like a missing session.
            request.session.get("email").flatMap { id =>
                User.findByEmail(id)
            }.map { user =>
                f(AuthenticatedRequest(user, request))
            }.getOrElse {
                Results.Redirect(routes.Authentication.login)
            }
        }
    }

    /**
     * Uses the anyContent body parser for actions that need no specific body type.
     */
    def Authenticated(f: AuthenticatedRequest[AnyContent] => Result): Action[AnyContent] = {
        Authenticated(BodyParsers.parse.anyContent)(f)
    }
}
