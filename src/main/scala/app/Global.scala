package app

/**
 * Base initialization of the application.
 */
object Global extends CAPSSettings
