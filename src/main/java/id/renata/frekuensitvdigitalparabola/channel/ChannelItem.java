package id.renata.frekuensitvdigitalparabola.channel;

/**
 * Mutable holder for one channel list entry. AlbumAdapter requires category to be non-null.
 */
public class ChannelItem {

    public String category;
    public String code;
    public String frequency;

    public String title;
    public String imageUrl;
    public String note;

}
