// Stand-in for the maker's platform (content authorization): what a user may do with an object.
package com.ralnoro.svcs.content.authorization.client;

public class EffectivePermissions {

    private final boolean read;
    private final boolean write;
    private final boolean delete;
    private final boolean add;
    private final boolean admin;

    public EffectivePermissions(boolean read, boolean write, boolean delete, boolean add, boolean admin) {
        this.read = read;
        this.write = write;
        this.delete = delete;
        this.add = add;
        this.admin = admin;
    }

    public boolean isReadAllowed() {
        return read;
    }

    public boolean isWriteAllowed() {
        return write;
    }

    public boolean isDeleteAllowed() {
        return delete;
    }

    public boolean isAddAllowed() {
        return add;
    }

    public boolean isAdminAllowed() {
        return admin;
    }
}
