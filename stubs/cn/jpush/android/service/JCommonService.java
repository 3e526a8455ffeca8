// Stand-in for JPush (cn.jpush.android.service.JCommonService): the service apps subclass to keep JPush's connection alive.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * There is no JPush connection in this build; the service does no work and cannot be bound.
 */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
