/*
 * Binder stub that receives the reply to an app set ID request and completes a task with it. The
 * constructor attaches the callback interface descriptor, so incoming calls can be checked against
 * it. onTransact reads an optional Status and an optional AppSetIdParcel from the first call
 * transaction. It then sets either an AppSetIdInfo result or an exception on the
 * TaskCompletionSource's task.
 */
package app.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import api.ResolvableApiException;
import appsetid.AppSetIdInfo;
import appsetid.AppSetIdParcel;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class AppSetIdCallbackStub extends Binder implements IInterface {

    public final TaskCompletionSource callback;

    public AppSetIdCallbackStub(TaskCompletionSource callback) {
        this.callback = callback;
        this.attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder itself;
        // interface calls must first carry the matching descriptor.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            // Each parcelable is preceded by an int presence flag, where 0 means null and nothing
            // else is read for it.
            Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
            AppSetIdParcel appSetIdRefParcelable = data.readInt() == 0 ? null : AppSetIdParcel.CREATOR.createFromParcel(data);
            // Copies the id and scope into the result; a missing parcel gives a null result.
            AppSetIdInfo appSetId = appSetIdRefParcelable != null ? new AppSetIdInfo(appSetIdRefParcelable.id, appSetIdRefParcelable.scope) : null;

            Task task = this.callback.task;

            // A status code of 0 or below counts as success; positive codes fail the task, as
            // resolvable when the status has a resolution.
            if (status.getStatusCode() <= 0) {
                task.setResult(appSetId);
            } else {
                task.setException(status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status));
            }

            return true;
        } else {
            // Any other call code is not handled and is reported as such to Binder.
            return false;
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
