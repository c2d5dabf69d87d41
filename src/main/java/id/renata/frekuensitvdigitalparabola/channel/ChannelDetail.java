package id.renata.frekuensitvdigitalparabola.channel;

/**
 * Mutable holder for one card. CardAdapter reads only kampret1 (the name) and kampret3 (the image).
 */
public class ChannelDetail {


    public String kampret1;
    public String kampret3;
    public String kampret2;
    public String kampret4;
    public String kampret5;
    public String kampret6;

}
