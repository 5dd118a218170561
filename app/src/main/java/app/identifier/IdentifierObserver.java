/*
 * Forwards content-change notifications to an IdentifierClient, passing the id type and value
 * fixed at construction, and logs an error when the client is null.
 */
package app.identifier;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
  public IdentifierClient client;

  public int idType;
  public String idValue;

  public IdentifierObserver(IdentifierClient client, int idType, String idValue) {
    // A null Handler means onChange is delivered on a binder thread, not the main thread.
    super(null);
    this.client = client;
    this.idType = idType;
    this.idValue = idValue;
  }

  @Override
  public void onChange(boolean selfChange) {
    if( null != this.client ) {
      this.client.onIdChanged(this.idType, this.idValue);
    } else {
      Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
    }
  }
}
