/*
 * Holds three example derivations as lists of tactic steps and replays them on a fresh SynthTree
 * when asked, so each caller gets its own tree.
 */
package models

import scala.collection.immutable.ListMap
import scala.util.{Try, Failure}

import progsynth.synthesisnew.SynthTree

/**
 * The gallery: complete derivations, each built anew on every call by applying its steps in order.
 */
object Derivations {

  /**
   * ListMap keeps the order of insertion, so names lists intSqrt, intDiv and allTrue in that
   * order; each step is a tactic with its text arguments.
   */
  private val gallery = ListMap(
    "intSqrt" -> List(
      "init" -> List("N: int, r: int", "N >= 0", "r * r <= N && N < (r + 1) * (r + 1)"),
      "loop" -> List("r * r <= N", "(r + 1) * (r + 1) <= N"),
      "assign" -> List("r", "0"),
      "assign" -> List("r", "r + 1")),
    "intDiv" -> List(
      "init" -> List("N: int, D: int, q: int, r: int", "N >= 0 && D > 0", "q * D + r == N && 0 <= r && r < D"),
      "loop" -> List("q * D + r == N && 0 <= r", "r >= D"),
      "assign" -> List("q, r", "0, N"),
      "assign" -> List("q, r", "q + 1, r - D")),
    "allTrue" -> List(
      "init" -> List("N: int, A: bool[], r: bool, k: int", "N >= 0", "r == (forall i :: 0 <= i && i < N ==> A[i])"),
      "loop" -> List("r == (forall i :: 0 <= i && i < k ==> A[i]) && 0 <= k && k <= N", "k != N"),
      "assign" -> List("r, k", "true, 0"),
      "assign" -> List("r, k", "r && A[k], k + 1")))

  /** The names of the gallery's derivations. */
  def names: List[String] = gallery.keys.toList

  def getDerivation(name: String): Try[SynthTree] = gallery.get(name) match {
    // Each step flatMaps on the one before, so the first failing tactic ends the fold and its
    // failure is returned, with the later steps skipped.
    case Some(steps) => steps.foldLeft(Try(new SynthTree)) { case (t, (tactic, args)) => t.flatMap(_.applyTactic(tactic, args)) }
    case None => Failure(new RuntimeException(s"No derivation $name in the gallery"))
  }

  /**
   * These throw if replaying the named steps fails.
   */
  def intSqrt(): SynthTree = getDerivation("intSqrt").get
  def intDiv(): SynthTree = getDerivation("intDiv").get
  def allTrue(): SynthTree = getDerivation("allTrue").get
}
