package app

import play.api.GlobalSettings
import play.api.Application

/**
 * Base initialization of the application.
 */
trait CAPSSettings extends GlobalSettings with ProverSettings {

  /**
   * On start of the application initialize the configuration.
   */
  override def onStart(app: Application): Unit = initConfig()

  /**
   * Overrides any inherited stop hook, so stopping the application runs no cleanup.
   */
  override def onStop(app: Application): Unit = {}

}
