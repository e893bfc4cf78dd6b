/*
 * Plain data holder grouping six long values, set by a package-private constructor and exposed
 * afterwards as public, mutable fields.
 */
package galsato.dota2cooldowncounter;

public class Cooldown {
    public long cd;
    public long lvl2;
    public long lvl3;
    public long aghs;
    public long talent;
    public long octa;

    Cooldown(long cd, long lvl2, long lvl3, long aghs, long talent, long octa)
    {
        this.cd = cd;
        this.lvl2 = lvl2;
        this.lvl3 = lvl3;
        this.aghs = aghs;
        this.talent = talent;
        this.octa = octa;
    }
}
