/*
 * Click handler that does nothing; the fragment argument is accepted but not kept.
 */
package app.billing;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {

  public NoOpDialogClickListener(MainFragment fragment) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
