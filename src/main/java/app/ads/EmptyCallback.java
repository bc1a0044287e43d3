package app.ads;

public class EmptyCallback implements NetworkClient.Callback {


    @Override
    public void onFailure(NetworkClient.UrlRequest urlRequest, NetworkClient.UrlResponseInfo urlResponseInfo, NetworkClient.CronetException exception) {
         
    }

    @Override
    public void onSuccess(NetworkClient.UrlResponseInfo urlResponseInfo, String parseResult) {
        
    }
}
