/*
 * Checks the sign-in form against the stored user with that email and, on success, redirects home
 * with the email in the session. A failed form is shown again with a 400, and logout redirects to
 * sign-in with a fresh session.
 */
package controllers

import play.api.data.Form
import play.api.data.Forms._
import play.api.mvc._

import models.User

/**
 * Signs users in and out; Secured reads the session key "email" that authenticate sets.
 */
object Authentication extends Controller {

  val loginForm = Form(
    tuple("email" -> nonEmptyText, "password" -> nonEmptyText)
      .verifying("Invalid email or password", login => User.findByEmail(login._1).exists(_.password == login._2)))

  def login() = Action { Ok(views.Pages.login(loginForm)) }

  def authenticate() = Action { implicit request =>
    loginForm.bindFromRequest.fold(
      form => BadRequest(views.Pages.login(form)),
      login => Redirect(routes.Application.index2).withSession("email" -> login._1))
  }

  def logout() = Action { Redirect(routes.Authentication.login).withNewSession }
}
