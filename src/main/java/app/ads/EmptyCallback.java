/*
 * NetworkClient callback that ignores both the failure and the result.
 */
package app.ads;

public class EmptyCallback implements NetworkClient.Callback {


    @Override
    public void onFailed() {
         
    }

    @Override
    public void onDone(String parseResult) {
        
    }
}
