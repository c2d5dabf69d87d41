package id.renata.frekuensitvdigitalparabola.channel;

/**
 * Mutable holder for one channel list entry. AlbumAdapter requires videoId to be non-null.
 */
public class ChannelItem {

    public String videoId;
    public String description;
    public String videoUrl;

    public String title;
    public String imageUrl;
    public String duration;

}
