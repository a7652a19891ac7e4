/*
 * Looks up users and their saved derivations in a fixed in-memory map. Each User key maps to a
 * pair: an optional derivation name and a list of named, serialized derivations. Lookups chain
 * Option steps, so an unknown user, a missing name or an unparseable tree each yield None.
 */
package melrodex

import models.User
import progsynth.synthesisnew.SynthTree

/**
 * Stores that are not related to the UI, currently
 * - user data, backed by an in-memory mock
 */
object PersistentStorage {

  /**
   * Scans the map keys in order and returns the first user whose email matches exactly.
   */
  def getUser(email: String) : Option[User] = {
    StorageMock.usrData.keys.find(usr => usr.email == email )
  }

  def getMyDerivationNames(user:User) : Option[List[String]] = {
    StorageMock.usrData.get(user).map(_._2.map(_.name))
  }

  /**
   * Only the first saved derivation with a matching name is parsed, even when later entries share
   * that name.
   */
  def getUserDerivation(user:User, derivationName:String) : Option[SynthTree] = {
    import StorageMock._

    for(userData <- usrData.get(user);
        derivationList = userData._2;
        savedDerivation <- derivationList.find(_.name == derivationName );
        derivationTree <- getSynthTree(savedDerivation.serializedValue)
    ) yield derivationTree
  }

  /**
   * A parse failure is dropped and becomes None, which callers cannot tell apart from a missing
   * derivation.
   */
  private def getSynthTree(derivationBin : String) : Option[SynthTree] = SynthTree.fromJson(derivationBin).toOption

  object StorageMock {
    val usrData : Map[User, (Option[String], List[SavedDerivation])] =
      Map (
        new User("user1@company.example", "User One" , "secret1") ->
          (Some("intDiv"), List( SavedDerivation("intDiv", "intDivBin"), SavedDerivation("sqrt", "intDivBin"))),
        new User("user2@company.example", "User One" , "secret2") ->
          (None, List( SavedDerivation("intDiv", "intDivBin"), SavedDerivation("divMod", "intDivBin"))),
        new User("user3@company.example", "User One" , "secret3") ->
          (None, List( SavedDerivation("intDiv", "intDivBin"), SavedDerivation("divMod", "intDivBin")))
      )

    /**
     * serializedValue holds the JSON text that getSynthTree hands to SynthTree.fromJson.
     */
    case class SavedDerivation(name:String, serializedValue:String)
  }
}
