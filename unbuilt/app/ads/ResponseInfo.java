/*
 * Declares read-only accessors for an ad response's identifiers, extras and adapter response data,
 * as an IInterface usable across binder.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ResponseInfo extends IInterface {
    Bundle getExtras();

    AdapterResponseInfo getLoadedAdapterResponseInfo();

    String getResponseId();

    String getAdapterClassName();

    String getAdSourceName();

    List getAdapterResponses();
}
