/*
 * Builds the server URL for each API call by adding a fixed path segment to a base URL. The base
 * is the static baseUrl when it is set. Otherwise it is the api_base_url string resource, read
 * through the application instance. The check runs on every call, so assigning baseUrl changes all
 * later URLs at once. The URL methods are package-private instance methods. For example,
 * AlbumDetailApi calls albumDetailUrl and AndroidConfigApi calls androidConfigUrl.
 */
package net.alrebex.nhacso.api;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.AnalyticsApplication;

public class ApiEndpoints {

    /**
     * Public and static, so every request shares one value. While it is null, the resource default
     * is used.
     */
    public static String baseUrl;

    static String getBaseUrl() {
        if (baseUrl == null) {
            // The resource is read again on each call while baseUrl is null, and it is never
            // cached into the field.
            return AnalyticsApplication.getInstance().getString(R.string.api_base_url);
        }
        return baseUrl;
    }

    String albumByArtistUrl() {
        // No separator is inserted, so the base must end with a slash. For example, a base ending
        // in api/ gives api/albumByArtist, while one ending in api gives apialbumByArtist.
        return getBaseUrl() + "albumByArtist";
    }

    String allObjectUserUrl() {
        return getBaseUrl() + "allObjectUser";
    }

    String artistsByUserUrl() {
        return getBaseUrl() + "artistsByUser";
    }

    /**
     * The Value suffix on this and the facebook, google and token methods does not change the
     * form, which is still base plus segment.
     */
    String authorizeUrlValue() {
        return getBaseUrl() + "authorize";
    }

    String checkLoginUrl() {
        return getBaseUrl() + "checkLogin";
    }

    String dataObjectUrl() {
        return getBaseUrl() + "dataObject";
    }

    String facebookUrlValue() {
        return getBaseUrl() + "facebook";
    }

    String googleUrlValue() {
        return getBaseUrl() + "google";
    }

    String playlistByTagsUrl() {
        return getBaseUrl() + "playlistByTags";
    }

    String playlistDetailUrl() {
        return getBaseUrl() + "playlistDetail";
    }

    String playlistHighlightUrl() {
        return getBaseUrl() + "playlistHighlight";
    }

    String rankingWeekUrl() {
        return getBaseUrl() + "rankingWeek";
    }

    String searchAllByNameUrl() {
        return getBaseUrl() + "searchAllByName";
    }

    String searchByNameUrl() {
        return getBaseUrl() + "searchByName";
    }

    String songByArtistUrl() {
        return getBaseUrl() + "songByArtist";
    }

    String songByCategoryUrl() {
        return getBaseUrl() + "songByCategory";
    }

    String songLyricUrl() {
        return getBaseUrl() + "songLyric";
    }

    String songsByAlbumUrl() {
        return getBaseUrl() + "songsByAlbum";
    }

    String songsByArtistsCloudUrl() {
        return getBaseUrl() + "songsByArtistsCloud";
    }

    String songsByPlaylistUrl() {
        return getBaseUrl() + "songsByPlaylist";
    }

    String songsByUserUrl() {
        return getBaseUrl() + "songsByUser";
    }

    String tagsHighlightUrl() {
        return getBaseUrl() + "tagsHighlight";
    }

    String tokenUrlValue() {
        return getBaseUrl() + "token";
    }

    String tvShowDetailUrl() {
        return getBaseUrl() + "tvShowDetail";
    }

    String tvShowVideoUrl() {
        return getBaseUrl() + "tvShowVideo";
    }

    String tvShowVideosUrl() {
        return getBaseUrl() + "tvShowVideos";
    }

    String updateSongUserUrl() {
        return getBaseUrl() + "updateSongUser";
    }

    String userActivitiesUrl() {
        return getBaseUrl() + "userActivities";
    }

    String userDetailUrl() {
        return getBaseUrl() + "userDetail";
    }

    /**
     * The version segment is appended like every other. SplashActivity's version check is the
     * first request at startup.
     */
    String versionUrl() {
        return getBaseUrl() + "version";
    }

    String videoByArtistUrl() {
        return getBaseUrl() + "videoByArtist";
    }

    String videoByCategoryUrl() {
        return getBaseUrl() + "videoByCategory";
    }

    String videoDetailUrl() {
        return getBaseUrl() + "videoDetail";
    }

    String videosHighlightUrl() {
        return getBaseUrl() + "videosHighlight";
    }

    /**
     * AndroidConfigApi posts its empty request to this URL during the splash screen's home data
     * step.
     */
    String androidConfigUrl() {
        return getBaseUrl() + "androidConfig";
    }

    String commentListUrl() {
        return getBaseUrl() + "commentList";
    }

    String commentPostUrl() {
        return getBaseUrl() + "commentPost";
    }

    String objectsLikedUrl() {
        return getBaseUrl() + "objectsLiked";
    }

    String tvShowHighlightUrl() {
        return getBaseUrl() + "tvShowHighlight";
    }

    String createPlaylistUrl() {
        return getBaseUrl() + "createPlaylist";
    }

    String savePlaylistUrl() {
        return getBaseUrl() + "savePlaylist";
    }

    String addSongsPlaylistUrl() {
        return getBaseUrl() + "addSongsPlaylist";
    }

    String playlistsByUserUrl() {
        return getBaseUrl() + "playlistsByUser";
    }

    String dataByCategoryUrl() {
        return getBaseUrl() + "dataByCategory";
    }

    String giftCodeUrl() {
        return getBaseUrl() + "giftCode";
    }

    String deviceLoginUrl() {
        return getBaseUrl() + "deviceLogin";
    }

    String deleteSongUserUrl() {
        return getBaseUrl() + "deleteSongUser";
    }

    /**
     * AlbumDetailApi posts its album_id object to this URL.
     */
    String albumDetailUrl() {
        return getBaseUrl() + "albumDetail";
    }

    String artistDetailUrl() {
        return getBaseUrl() + "artistDetail";
    }

    /**
     * The URL differs from searchByName and searchAllByName only in its path segment.
     */
    String searchUrl() {
        return getBaseUrl() + "search";
    }
}
