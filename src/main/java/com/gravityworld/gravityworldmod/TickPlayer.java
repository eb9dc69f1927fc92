/*
 * Applies a gravity-style collapse to blocks on the server side: a per-player tick sweeps layers
 * of blocks around the player and around projectiles that have stopped, and block place and break
 * events check the touched position and six positions derived from it. Every candidate goes
 * through effectFall, which scores the block by probing nearby positions with isPosible. If the
 * score reaches the resistance and the height lies within yMin..yMax, the block is moved and a
 * BlockEntity carrying its state is spawned. The static dirvel and arrow are set by playerTick
 * only around a projectile sweep, and yy and y2 let each sweep resume where the last one ended.
 */
package main.java.com.gravityworld.gravityworldmod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.AirBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.entity.projectile.TridentEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TickPlayer
{
    /**
     * Each instance constructed is registered on its own, so each one handles every subscribed
     * event.
     */
    public TickPlayer()
    {
        MinecraftForge.EVENT_BUS.register(this);
    }
    /**
     * Layer at which the next player sweep starts; it is read and rewritten by playerTick on every
     * tick.
     */
    public float yy = 0;
    public int f = 0;

    /**
     * Offset added, rounded per axis, to the destination of a moved block; playerTick puts the
     * projectile's motion here for one sweep and then restores this default value.
     */
    public static Vector3d dirvel = Vector3d.field_186680_a;

    /**
     * Set only while a projectile sweep runs; isPosible then accepts an in-range target regardless
     * of what occupies it.
     */
    public static boolean arrow = false;
    /**
     * Spawned entities are recorded here only while count is set, and the size is compared with
     * HightLevel before any block may fall.
     */
    public static List<Entity> blocksHight = new ArrayList<Entity>();

    public static boolean count ;

    /**
     * In every call shown, x and z are 0 and y equals pos's height, so p names the same position
     * as pos; resistencia is the score the block must reach to fall.
     */
    public static boolean effectFall(final World w, final BlockPos pos, final int x, final float y, final int z, float resistencia, Entity s)
    {

        // With count set and, for example, HightLevel 50 and 50 recorded entities, no block falls
        // and no probe is made.
        if(blocksHight.size() >= GravityWorldMod.HightLevel && count ) return false;

        BlockPos p = new BlockPos(pos.func_177958_n() + x, y, pos.func_177952_p() + z);

        float fallForce = 0f;


            // The exclusion list is checked before any probe, so an excluded block returns false
            // at once.
            if (!isValidBlock(w, pos)) return false;
            // Scoring starts only when this first probe passes; otherwise the method ends at the
            // final return false. Each probe asks whether pos is solid and the probed position is
            // free.
            if (isPosible(w, pos, p.func_177977_b()))
            {
                //cae
                fallForce+=1f;

                ////// los diagonales opcionales
                if (isPosible(w, pos, p.func_177977_b().func_177974_f()))fallForce += 0.5f ;
                // Each of these four passing probes adds 0.5, so together they add at most 2.
                if (isPosible(w, pos, p.func_177977_b().func_177978_c()))fallForce += 0.5f ;
                if (isPosible(w, pos, p.func_177977_b().func_177968_d()))fallForce += 0.5f ;
                if (isPosible(w, pos, p.func_177977_b().func_177976_e()))fallForce += 0.5f ;

                //bloques escaleras altura 2
                if (isPosible(w, pos, p.func_177965_g(2))) fallForce+=0.25f;
                if (isPosible(w, pos, p.func_177964_d(2))) fallForce+=0.25f;
                if (isPosible(w, pos, p.func_177970_e(2))) fallForce+=0.25f;
                if (isPosible(w, pos, p.func_177985_f(2))) fallForce+=0.25f;


                // A side loses 0.5 only when both probes in its pair fail.
                if (!isPosible(w, pos, p.func_177965_g(2).func_177977_b()) && !isPosible(w, pos, p.func_177974_f().func_177977_b())) fallForce-=0.5f;
                if (!isPosible(w, pos, p.func_177964_d(2).func_177977_b()) && !isPosible(w, pos, p.func_177978_c().func_177977_b())) fallForce-=0.5f;
                if (!isPosible(w, pos, p.func_177970_e(2).func_177977_b()) && !isPosible(w, pos, p.func_177968_d().func_177977_b())) fallForce-=0.5f;
                if (!isPosible(w, pos, p.func_177985_f(2).func_177977_b()) && !isPosible(w, pos, p.func_177976_e().func_177977_b())) fallForce-=0.5f;

                //redondear forma

                if (!isPosible(w, pos, p.func_177974_f()))
                {
                    if(!isPosible(w, pos, p.func_177965_g(2))) {
                        if(!isPosible(w, pos, p.func_177965_g(2).func_177977_b())) fallForce-=1f;
                        if(!isPosible(w, pos, p.func_177965_g(3)) && !isPosible(w, pos, p.func_177965_g(3).func_177977_b() )) fallForce-=1f;
                    }
                    if (!isPosible(w, pos, p.func_177974_f().func_177977_b())) fallForce-=1f;
                }

                if (!isPosible(w,pos, p.func_177978_c()))
                {
                    if(!isPosible(w, pos, p.func_177964_d(2)) ){
                        if(!isPosible(w, pos, p.func_177964_d(2).func_177977_b())) fallForce-=1f;
                        if(!isPosible(w, pos, p.func_177964_d(3)) && !isPosible(w, pos, p.func_177964_d(3).func_177977_b())) fallForce-=1f;
                    }
                    if (!isPosible(w, pos, p.func_177978_c().func_177977_b())) fallForce-=1f;
                }
                if (!isPosible(w, pos, p.func_177968_d()))
                {
                    if(!isPosible(w, pos, p.func_177970_e(2))){
                        if(!isPosible(w, pos, p.func_177970_e(2).func_177977_b())) fallForce-=1f;
                        if(!isPosible(w, pos, p.func_177970_e(3)) && !isPosible(w, pos, p.func_177970_e(3).func_177977_b())) fallForce-=1f;
                    }
                    if (!isPosible(w, pos, p.func_177968_d().func_177977_b())) fallForce-=1f;
                }
                if (!isPosible(w, pos, p.func_177976_e()))
                {
                    if(!isPosible(w, pos, p.func_177985_f(2))) {
                        if(!isPosible(w, pos, p.func_177985_f(2).func_177977_b())) fallForce-=1f;
                        if(!isPosible(w, pos, p.func_177985_f(3)) && !isPosible(w, pos, p.func_177985_f(3).func_177977_b())) fallForce-=1f;
                    }
                    if (!isPosible(w, pos, p.func_177976_e().func_177977_b())) fallForce-=1f;

                }

                // When the position above p is not free, each side loses 0.5 if all four of its
                // probes in that upper row fail.
                if (!isPosible(w, pos, p.func_177984_a()))
                {
                    if(!isPosible(w, pos, p.func_177984_a().func_177968_d()) && !isPosible(w, pos, p.func_177984_a().func_177970_e(2)) && !isPosible(w, pos, p.func_177984_a().func_177970_e(2).func_177977_b()) && !isPosible(w, pos, p.func_177984_a().func_177970_e(2).func_177979_c(2))) fallForce-=0.5f;
                    if(!isPosible(w, pos, p.func_177984_a().func_177974_f()) && !isPosible(w, pos, p.func_177984_a().func_177965_g(2)) && !isPosible(w, pos, p.func_177984_a().func_177965_g(2).func_177977_b()) &&  !isPosible(w, pos, p.func_177984_a().func_177965_g(2).func_177979_c(2))) fallForce-=0.5f;
                    if(!isPosible(w, pos, p.func_177984_a().func_177978_c()) && !isPosible(w, pos, p.func_177984_a().func_177964_d(2)) && !isPosible(w, pos, p.func_177984_a().func_177964_d(2).func_177977_b()) && !isPosible(w, pos, p.func_177984_a().func_177964_d(2).func_177979_c(2))) fallForce-=0.5f;
                    if(!isPosible(w, pos, p.func_177984_a().func_177976_e()) && !isPosible(w, pos, p.func_177984_a().func_177985_f(2)) && !isPosible(w, pos, p.func_177984_a().func_177985_f(2).func_177977_b()) && !isPosible(w, pos, p.func_177984_a().func_177985_f(2).func_177979_c(2))) fallForce-=0.5f;
                }




                //sostenibilidad lateral
               float suma = 0;
                if (isPosible(w, pos, p.func_177974_f()))
                    fallForce+=1f;
                else suma+=1f;
                if (isPosible(w, pos, p.func_177978_c()))
                    fallForce+=1f;
                else suma+=1f;
                if (isPosible(w, pos, p.func_177968_d()))
                    fallForce+=1f;
                else suma+=1f;
                if (isPosible(w, pos, p.func_177976_e()))
                    fallForce+=1f;
                else suma+=1f;

                if(suma>=3) fallForce-=1f;

                ///segunda sostenibilidad


                suma = 0;
                if( !isPosible(w, pos, p.func_177978_c().func_177976_e()) ) suma+=0.1f;
                if( !isPosible(w, pos, p.func_177978_c().func_177974_f()) ) suma+=0.1f;
                if( !isPosible(w, pos, p.func_177968_d().func_177976_e()) ) suma+=0.1f;
                if( !isPosible(w, pos, p.func_177968_d().func_177974_f()) ) suma+=0.1f;

                if(suma>1) fallForce+=suma;




                // With a projectile motion of (0.6, -0.2, 1.4), the rounding gives (1, 0, 1), so
                // the destination is one step along x and one along z at the same height.
                BlockPos bposnew =  new BlockPos( (double) x + pos.func_177958_n() + Math.round(dirvel.field_72450_a), (double) y + Math.round(dirvel.field_72448_b), (double) z + pos.func_177952_p() + Math.round(dirvel.field_72449_c)) ;


                // For example, resistencia 3 and a score of 3.5 move the block when y lies between
                // yMin and yMax inclusive; a lower score, or a height outside that range, returns
                // false.
                if (fallForce >= resistencia && y >= GravityWorldMod.yMin && y <= GravityWorldMod.yMax)
                {
                    // The state is copied before the source is cleared, and only when the target
                    // is air, so no existing block is overwritten; the entity carries that state.
                    BlockState state = w.func_180495_p(p);
                    if (((w.func_180495_p(bposnew).func_177230_c()).equals( Blocks.field_150350_a)  )) {
                        w.func_175656_a(bposnew, state);
                        w.func_175656_a(new BlockPos(pos.func_177958_n() + x, y, pos.func_177952_p() + z), Blocks.field_150350_a.func_176223_P());
                    }
                    // The entity is centred in the destination column by the 0.5 added on x and z,
                    // and it also receives the source position.
                    BlockEntity fallingblockentity = new BlockEntity(w, (double) x + pos.func_177958_n() + Math.round(dirvel.field_72450_a) + 0.5D, (double) y + Math.round(dirvel.field_72448_b), (double) z + pos.func_177952_p() + Math.round(dirvel.field_72449_c) + 0.5D ,state,new BlockPos(  pos.func_177958_n() + x,  y,  pos.func_177952_p() + z)    );

                    fallingblockentity.setForceVelocity(dirvel, 2f);

                    // Only entities recorded here count toward the HightLevel cap checked at the
                    // top.
                    if(count) blocksHight.add(  fallingblockentity);
                    w.func_217376_c(fallingblockentity);


                    // Callers shown here ignore this result.
                    return true;
                }
                else
                {


                    return false;
                }

            }
        return false;
    }

    /**
     * Returns whether the block at p may fall. When Dexcluir is false, a matching entry in excluir
     * blocks the fall and everything else may fall. When Dexcluir is true, the list becomes the
     * only blocks allowed to fall. If p is out of range, the loop is skipped and the default
     * applies.
     */
    public static boolean isValidBlock(World w, BlockPos p) {
        boolean b = false;
        if(GravityWorldMod.Dexcluir) b = true;
        if(isValid(p, w))
        for( String ex : GravityWorldMod.excluir ) {

            // u is the index just past the first ':'. An entry without ':' leaves u at 0 and can
            // never match.
            int u = ex.indexOf(":")+1;
            if(u<=0)u=0;
            boolean b2 = true;
            boolean b3 = false;
            String ti = w.func_180495_p(p).func_177230_c().getRegistryName().toString();
            String e ="";
            if(u>0) {
                e = ex.substring(0, u -1 );
                // ti is compared to the entry's namespace only for wildcard entries, because the
                // other branch resets b2 to true.
                if(!e.equals(ti.substring(0,ti.indexOf(":"))))b2=false;
                // For example, "minecraft:*sand*" strips to "sand" and matches
                // "minecraft:red_sand". Without '*', the entry must equal the full registry name.
                if(ex.contains("*")){
                    if(ti.contains(ex.substring(u).replace("*",""))) b3 = true;
                }else {b2=true;if(ti.equals(ex)) b3 = true;}
            }


            if( b3 && b2 ) { b =true; if(GravityWorldMod.Dexcluir) b = false; return !b;  }
        }
        return !b;
    }


    // true when p holds a solid block and other is free for it to move into (always free while a projectile pushes)
    private static boolean isPosible(final World w, final BlockPos p, final BlockPos other)
    {
        final boolean validP = isValid(p, w);
        final boolean validO = isValid(other, w);
        BlockState blsP = null;
        BlockState blsO = null;
       // A target above or below the valid height range counts as free, as long as p holds a block
       // that is not an AirBlock.
       if ( validP && !validO ) {
              blsP = w.func_180495_p(p);
              if( !(blsP.func_177230_c() instanceof AirBlock)) return true;

       }
        if ( validP && validO )
        {   if(blsP==null)  blsP = w.func_180495_p(p);
            blsO = w.func_180495_p(other);

            if( !(blsP.func_177230_c() instanceof AirBlock) &&  ((blsO.func_177230_c() instanceof AirBlock) || arrow)) return true;
            // A second test uses the material flag from func_76222_j: p lacking the flag while the
            // target has it, or arrow is set, also counts as possible.
            if(  !blsP.func_185904_a().func_76222_j() && (blsO.func_185904_a().func_76222_j() || arrow ) ) return  true;
        }
        return false;

    }

    /**
     * Heights from 0 up to and including func_217301_I are accepted.
     */
    public static boolean isValid(BlockPos p, World w) {
        if (p.func_177956_o() >= 0 && p.func_177956_o() <= w.func_217301_I()) return true;
        return false;
    }




    /**
     * Layer where the last aroundEntity call ended. Being static, it is shared by player and
     * projectile sweeps, so a projectile sweep changes where the next player sweep stops.
     */
    public static int y2=0;

    @SubscribeEvent
    public void playerTick(final TickEvent.PlayerTickEvent s)
    {
        if (!s.player.field_70170_p.field_72995_K)
        {
            if (GravityWorldMod.automatic && s.phase == TickEvent.Phase.END)
            {
                if (s.player instanceof PlayerEntity)
                {
                    // The player sweep uses yAvance as its upper layer and wraps back to yMin, so
                    // successive ticks cycle through the whole height range.
                    yy  = aroundEntity(s.player, GravityWorldMod.area, (int)GravityWorldMod.yAvance, yy, GravityWorldMod.resistencia,true);

                    if (GravityWorldMod.projectilEffect) {

                        // Projectiles are searched in a cube reaching 255 in each direction from
                        // the player's stored coordinates.
                        int r =255;

                        final BlockPos pos = new BlockPos((int) s.player.field_70142_S,(int) s.player.field_70137_T,(int) s.player.field_70136_U);

                        for(final Entity entitys : s.player.field_70170_p.func_217357_a(Entity.class,  new AxisAlignedBB( pos.func_177958_n() - r,pos.func_177956_o() - r, pos.func_177952_p() - r, pos.func_177958_n() + r,     pos.func_177956_o() + r,pos.func_177952_p() + r)) ) {

                           if(entitys instanceof ProjectileEntity) {
                                ProjectileEntity e = (ProjectileEntity) entitys ;
                                // f is subtracted from the resistance for this projectile's sweep,
                                // so a larger f makes blocks fall more easily around it.
                                float f = 0.75F;

                                final CompoundNBT n = e.getPersistentData();

                                // a projectile that still moves gets its mark cleared; it acts once it has stopped
                                if(!(e.field_70169_q == e.func_213303_ch().field_72450_a && e.field_70167_r == e.func_213303_ch().field_72448_b && e.field_70166_s == e.func_213303_ch().field_72449_c)) {
                                    n.func_74757_a("dadogravityworldmod", false);
                                    continue;

                                }

                                // The mark is set before the sweep, so each stopped projectile
                                // acts once until it moves again and the mark is cleared.
                                if (!n.func_74767_n("dadogravityworldmod"))
                                {

                                    if((e instanceof ArrowEntity)){
                                        ArrowEntity earr = (ArrowEntity)e;
                                         f += earr.func_70242_d();
                                    }
                                    if((e instanceof TridentEntity)){
                                        TridentEntity earr = (TridentEntity)e;
                                         f += earr.func_70242_d();
                                    }
                                    n.func_74757_a("dadogravityworldmod", true);



                                    // For example, with 2.0 added above, f becomes 2.75, and when
                                    // func_70027_ad is true it becomes 4.125.
                                    if(e.func_70027_ad()) f*=1.5;

                                        // These must be set before the sweep and restored after
                                        // it, or later player sweeps and block events would keep
                                        // the projectile's motion and the relaxed target test.
                                        arrow = true;
                                        dirvel = e.func_213322_ci();

                                    // The sweep starts areaArrow below the projectile, uses
                                    // areaArrow for both reach and upper layer, and stops at the
                                    // top instead of wrapping.
                                    aroundEntity(e, GravityWorldMod.areaArrow,GravityWorldMod.areaArrow, (int)(e.field_70137_T - GravityWorldMod.areaArrow),GravityWorldMod.resistencia-f,false);

                                    dirvel = Vector3d.field_186680_a;
                                    arrow = false;
                                }



                            }
                      }

                    }




                }

            }


        }
    }




    /**
     * Walks x and z over -area..area-1 on layer yy, then moves one layer up. It continues while y
     * <= areaY (areaY at least 1), and stops once the layer reaches y2, where the last call stopped.
     * Returns the layer to start from next time.
     */
    public float aroundEntity(final Entity entity, final int area, int areaY, float yy, float resistencia, boolean bucleY) {
        // The entity's stored coordinates are rounded, and the sweep columns are taken relative to
        // this position.
        final BlockPos pos = new BlockPos((int)Math.round(entity.field_70142_S),(int)Math.round(entity.field_70137_T),(int)Math.round(entity.field_70136_U));
        final World w = entity.field_70170_p;


        int x = -area;
        // y counts layers from -area up to areaY. For example, with area 2 and areaY 1, up to four
        // layers are swept, each of 4×4 columns, since x and z run from -2 to 1.
        int y = -area;
        int z = -area;

        if(yy<GravityWorldMod.yMin) yy=GravityWorldMod.yMin;
        // A start above yMax goes back to yMin rather than being clamped to yMax.
        if(yy>GravityWorldMod.yMax) yy=GravityWorldMod.yMin;



        boolean b = false;
        // If the start layer already equals y2, the body never runs and b stays false.
        while(y <= areaY && areaY >=1 && (int)yy != y2 ) {
            b = true;
            final BlockPos p = new BlockPos(pos.func_177958_n() + x, yy, pos.func_177952_p() + z);
            if (!w.func_175623_d(p)) effectFall(w, p, 0, yy, 0, resistencia, entity);



                ++x;
                if (x >= area) {
                    x = -area;
                    ++z;
                }
                if (z >= area) {
                    z = -area;
                    ++y;
                    yy += 1.0f;
                }
                // Past the world height or yMax, a projectile sweep ends, while a player sweep
                // restarts at yMin.
                if (yy > w.func_217301_I() || yy > GravityWorldMod.yMax) {
                    if(!bucleY) break;
                    yy=GravityWorldMod.yMin;


                }
            }

        y2 = (int)yy;
        if(entity!=null && entity instanceof PlayerEntity){
            // Without this step, a player whose sweep could not start would stay stuck on y2. For
            // example, yy 40, y2 40 and yAvance 4 return 44.
            if(!b) yy = yy+GravityWorldMod.yAvance;

        }


        return yy;
    }

    /**
     * A zero on either side returns a unchanged, so div(6, 0) is 6 and div(0, 3) is 0.
     */
    public float div(float a, float b){
        if(a == 0 || b==0) return a;
        return a/b;
    }




        @SubscribeEvent
        public void blockPlaced(final BlockEvent.EntityPlaceEvent s) {

            // A multi-place is handled by blockMultiPlace alone.
            if (!(s instanceof BlockEvent.EntityMultiPlaceEvent) && s.getEntity() != null && !s.getEntity().func_130014_f_().field_72995_K) {
                // With me true, the placed position itself is tested as well as the six around it.
                around(s.getEntity(), new BlockPos(s.getPos().func_177958_n(), s.getPos().func_177956_o(), s.getPos().func_177952_p()),true);

            }

        }

    @SubscribeEvent
    public void blockBreak(final BlockEvent.BreakEvent s) {

        if (!s.getPlayer().func_130014_f_().field_72995_K) {
            // A break passes false, so the broken position is not tested, only the six positions
            // derived from it.
            around(s.getPlayer(), new BlockPos(s.getPos().func_177958_n(), s.getPos().func_177956_o(), s.getPos().func_177952_p()),false);

        }

    }

    @SubscribeEvent
    public void blockMultiPlace(final BlockEvent.EntityMultiPlaceEvent s) {

        if (s.getEntity() != null && !s.getEntity().func_130014_f_().field_72995_K) {
            around(s.getEntity(), new BlockPos(s.getPos().func_177958_n(), s.getPos().func_177956_o(), s.getPos().func_177952_p()),true);

        }

    }




        /**
         * Nothing happens unless automatic is set. Every test uses the global resistencia, and
         * each call to effectFall runs on its own.
         */
        public static void around(Entity s, BlockPos p,boolean me){
            if(GravityWorldMod.automatic)
            {
                if(me) effectFall(s.field_70170_p, p,0,  p.func_177956_o(),0,GravityWorldMod.resistencia,s);
                effectFall(s.field_70170_p, p.func_177984_a(),0,  p.func_177984_a().func_177956_o(),0,GravityWorldMod.resistencia,s);
                effectFall(s.field_70170_p, p.func_177977_b(),0,  p.func_177977_b().func_177956_o(),0,GravityWorldMod.resistencia,s);
                effectFall(s.field_70170_p, p.func_177968_d(),0,  p.func_177968_d().func_177956_o(),0,GravityWorldMod.resistencia,s);
                effectFall(s.field_70170_p, p.func_177978_c(),0,  p.func_177978_c().func_177956_o(),0,GravityWorldMod.resistencia,s);
                effectFall(s.field_70170_p, p.func_177974_f(),0,  p.func_177974_f().func_177956_o(),0,GravityWorldMod.resistencia,s);
                effectFall(s.field_70170_p, p.func_177976_e(),0,  p.func_177976_e().func_177956_o(),0,GravityWorldMod.resistencia,s);




            }



        }




}
