/*
 * Mutable record of public string fields for one channel, with no logic or defaults.
 */
package id.renata.frekuensitvdigitalparabola.channel;

public class ChannelDetail {


    public String title;
    public String imageUrl;
    public String streamUrl;
    public String banned;
    public String frequency;
    public String altStreamUrl;

}
