// A stand-in for play-services-plus (Google+ people model), which no registry here serves.
package com.google.android.gms.plus.model.people;

/**
 * A Google+ profile.
 */
public interface Person {
    String getId();

    Image getImage();

    Name getName();

    int getGender();

    interface Image {
        Image freeze();

        String getUrl();
    }

    interface Name {
        String getFamilyName();

        String getGivenName();
    }
}
