// Stand-in for the PhotoView fork's switch (ProGuard name uk.co.senab.photoview.b_2) that lets a long press on an
// unzoomed page reach the app; the served PhotoView 1.2.4 has no such switch, so it is on.
package uk.co.senab.photoview;

public class b_2 {
    public static boolean a = true;
}
