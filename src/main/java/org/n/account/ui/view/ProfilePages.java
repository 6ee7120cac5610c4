package org.n.account.ui.view;

/** The profile screens the account pages open: text editing, region choice, photo crop and the profile scopes. */
final class ProfilePages {
    private ProfilePages() {
    }

    static Class<?> textEditPage() {
        return EditContentActivity.class;
    }

    static Class<?> regionPage() {
        return SelectRegionActivity.class;
    }

    static Class<?> cropPage() {
        return CropPhotoActivity.class;
    }

    /** The profile center reads the scopes it is opened with ("profile_scopes"). */
    static Class<?> scopesPage() {
        return ProfileCenterActivity.class;
    }
}
