/*
 * Task run against one session in a SessionStore, with its mode fixed by the constructor used: the
 * two-argument form deletes the files of a finished session, and the three-argument form sets the
 * session's status to 5.
 */
package app.assetpack;

import java.io.File;

public final class SessionDeleteTask implements Task {

    public final SessionStore sessionStore;
    public final int sessionId;
    public final int switchId;

    public SessionDeleteTask(SessionStore store, int id) {
        this.switchId = 0;
        this.sessionStore = store;
        this.sessionId = id;
    }

    /**
     * The third argument is ignored; only choosing this overload matters, as it selects switchId
     * 1.
     */
    public SessionDeleteTask(SessionStore store, int id, int unused) {
        this.switchId = 1;
        this.sessionStore = store;
        this.sessionId = id;
    }

    @Override
    public final Object run() {
        int id;

        switch (this.switchId) {
            case 0: {
                id = this.sessionId;
                SessionStore store = this.sessionStore;
                SessionRecord record = store.getRecord(id);
                SessionState state = record.state;
                int status = state.status;

                // Only sessions in a terminal state may be removed
                if (status != 5 && status != 6 && status != 4) {
                    // Any status other than 4, 5 or 6 aborts with a SessionException carrying the
                    // session id before any file is touched.
                    throw new SessionException(
                            String.format("Could not safely delete session %d because it is not in a terminal state.", id),
                            id
                    );
                }

                PackStorage storage = store.storage;
                long packKey = state.packKey;
                String packName = state.packName;
                int version = record.version;

                // Example: a session in status 4 loses its pack directory but keeps its staging
                // directory, while statuses 5 and 6 lose both when they exist.
                File packDir = storage.getPackDir(packKey, packName, version);
                if (packDir.exists()) {
                    PackStorage.delete(packDir);
                }

                if ((state.status == 5 || state.status == 6) &&
                        storage.getStagingDir(packKey, packName, version).exists()) {
                    PackStorage.delete(storage.getStagingDir(packKey, packName, version));
                }

                return null;
            }
            case 1:
            default: {
                id = this.sessionId;
                SessionStore store = this.sessionStore;
                SessionRecord record = store.getRecord(id);
                record.state.status = 5;

                return null;
            }
        }
    }
}
