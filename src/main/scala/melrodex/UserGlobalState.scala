package melrodex

import models.User
import progsynth.synthesisnew.SynthTree

/**
 * The state of one derivation of a user: its synthesis tree, empty at first.
 */
class UserGlobalState(val user: User) {

  var synthTree: SynthTree = new SynthTree

  def setState(tree: SynthTree): Unit = synthTree = tree
}
