/*
 * Keeps the current operator's id as JSON in the app-private file "current_operator" and resolves
 * it to a full User from SQLite. getCurrentOperator rereads the file on every call and passes the
 * id to findUser. findUser builds a fresh user repository, backed by role, permission and role-log
 * services, on a database handle it acquires and releases. saveCurrentUser overwrites the file,
 * and all three methods synchronize on this object.
 */
package com.torvifen.cassanova.manager;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.db.migration.DatabaseManager;

import app.db.role.PermissionReader;
import app.db.role.RoleLogReader;
import app.db.role.RoleQuery;

import app.service.ServiceException;

import app.paging.QueryResult;

import app.roles.PermissionService;
import app.roles.RoleAssembler;
import app.roles.RoleLogService;

import app.user.cursor.UserSqliteReader;
import app.user.service.UserRepository;

import com.torvifen.cassanova.bl.managment.entity.CurrentUser;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.managment.entity.impl.CurrentUserImpl;
import com.torvifen.cassanova.bl.managment.entity.impl.UserFilterImpl;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.IOUtils;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class CurrentOperatorManager {

    @Inject
    Context mContext;

    public static CurrentOperatorManager instance;

    @Inject
    public CurrentOperatorManager() {}

    /**
     * Throws UnsupportedOperationException while instance is null. The injected constructor does
     * not set it.
     */
    public static CurrentOperatorManager getInstance(){
        if(instance == null){
            throw new UnsupportedOperationException("need initialization before call getInstance");
        }
        return instance;
    }

    private final static String FILE = "current_operator";

    public final static class CurrentOperatorEvents {
        public final static String ON_UPDATE = CurrentOperatorManager.class.getName() + ".event.ON_UPDATE";
    }

    public final synchronized User getCurrentOperator(){
        // A missing or unreadable file or invalid JSON returns null. Nothing is cached, so each
        // call repeats the file read and the database query.
        try (FileInputStream fin = mContext.openFileInput(FILE)) {
            CurrentUser auth = JSONSerializer.getInstance().fromJSON(new JSONObject(IOUtils.toString(fin, "UTF-8")), CurrentUserImpl.class);
            UserFilterImpl filter = new UserFilterImpl();
            // The filter is narrowed to the single stored id.
            filter.ids = new String[]{auth.getIdCurrentUser()};
            return findUser(filter);
        } catch (JSONSerializerException | JSONException | IOException e) {
            return null;
        }
    }

    public final synchronized User findUser(UserFilterImpl filter){
        // acquire is paired with release in finally, so the handle is returned even when the query
        // throws.
        SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().acquire();
        try{
            // The RoleAssembler receives the permission and role-log services and then becomes the
            // repository's queryService. All of them wrap the same acquired database.
            RoleQuery roleQuery = new RoleQuery(sqLiteDatabase);
            RoleAssembler roleAsm = new RoleAssembler(roleQuery);
            PermissionReader permissionReader = new PermissionReader(sqLiteDatabase);
            PermissionService permissionSrvc = new PermissionService(permissionReader);
            roleAsm.permissionService = permissionSrvc;
            RoleLogReader roleLogReader = new RoleLogReader(sqLiteDatabase);
            RoleLogService roleLogSrv = new RoleLogService(roleLogReader);
            roleAsm.logService = roleLogSrv;
            UserSqliteReader userReader = new UserSqliteReader(sqLiteDatabase);
            UserRepository svc = new UserRepository(userReader);
            svc.queryService = roleAsm;
            // Only the first record is returned. An empty or null record list gives null.
            QueryResult res = svc.queryUsers(null, null, filter);
            if(res.getRecords() == null || res.getRecords().size() == 0){
                return null;
            }
            return (User)res.getRecords().iterator().next();
        }catch (ServiceException ex){
            // A ServiceException becomes an unchecked RuntimeException with no message and no
            // cause.
            throw new RuntimeException();
        }finally {
            DatabaseManager.getInstance().release();
        }

    }

    public final synchronized void saveCurrentUser(CurrentUser currentUser) {
        // ON_UPDATE is sent only after a successful write. Serialization and IO failures are
        // rethrown as an unchecked RuntimeException with no broadcast.
        try (FileOutputStream fos = mContext.openFileOutput(FILE, Context.MODE_PRIVATE)) {
            fos.write(JSONSerializer.getInstance().getJSON(currentUser).toString().getBytes("UTF-8"));
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(CurrentOperatorEvents.ON_UPDATE));
        } catch (JSONSerializerException | IOException e) {
            throw new RuntimeException(e);
        }
    }

}
