/*
 * Part of the stand-in server: an arrow and the entity that shot it.
 */
package standin.host.v1_12_R1;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;

class Arrow extends Body implements Projectile {
    private final LivingEntity shooter;

    Arrow(LivingEntity shooter) {
        super("arrow");
        this.shooter = shooter;
    }

    @Override
    public LivingEntity getShooter() {
        return shooter;
    }
}
