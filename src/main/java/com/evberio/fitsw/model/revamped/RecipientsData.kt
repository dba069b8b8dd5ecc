package com.evberio.fitsw.model.revamped

/**
 * The data of the reply to a message sent to several recipients; the app reads only the reply's
 * success.
 */
class RecipientsData
