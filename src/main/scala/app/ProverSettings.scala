package app

import play.api.Play
import progsynth.synthesisnew.Prover

/**
 * The prover's settings.
 */
trait ProverSettings {

  /**
   * Sets the prover's command line from prover.command in conf/application.conf.
   */
  def initConfig(): Unit =
    Play.maybeApplication.flatMap(_.configuration.getString("prover.command")).foreach(Prover.command = _)
}
